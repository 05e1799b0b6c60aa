/*
 * Declares reads and writes of a user's per-day click rows on top of the generic repository
 * contract.
 */
package net.evrivan.puma.db.usage.day

import net.evrivan.cobra.giraffe.models.UsageDayModel
import net.evrivan.puma.db.Repository

public interface UsageDayRepository : Repository<UsageDay> {
    public fun getUsageDaysList(userId : Long) : List<UsageDay>

    public fun storeUsageDays(userId : Long, days : List<UsageDayModel>)
}
