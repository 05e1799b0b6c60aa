/*
 * Reads a user's per-day click rows and merges incoming UsageDayModel days into them through
 * UsageDayTable.
 */
package net.evrivan.puma.db.usage.day

import net.evrivan.cobra.giraffe.models.UsageDayModel
import net.evrivan.puma.api.toUsageDay
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.util.requireBackgroundThread

public class UsageDayRepositoryImpl(private val usageDayTable: UsageDayTable) :
        BaseRepository<UsageDay>(usageDayTable), UsageDayRepository {

    public override fun getUsageDaysList(userId: Long): List<UsageDay> {
        requireBackgroundThread()
        return usageDayTable.getAllForUser(userId).toList()
    }

    /**
     * The yyyy-MM-dd keys must match the format UsageDayTable writes, or the deletes match no
     * rows.
     */
    override fun storeUsageDays(userId: Long, days: List<UsageDayModel>) {
        // Remove stored rows for the incoming days before storing them again
        usageDayTable.deleteOldDays(userId, days.map { it.day.toString("yyyy-MM-dd") }.toTypedArray())

        // Only the incoming days are replaced; stored days that are absent from the list stay as
        // they are.
        for (u in days) {
            val day = u.toUsageDay(userId)

            store(day)
        }
    }
}
