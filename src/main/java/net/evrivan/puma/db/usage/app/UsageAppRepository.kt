/*
 * Declares reads and writes of a user's app usage rows on top of the generic repository contract.
 */
package net.evrivan.puma.db.usage.app

import net.evrivan.cobra.giraffe.models.UsageAppModel
import net.evrivan.puma.db.Repository

interface UsageAppRepository : Repository<UsageApp> {
    public fun getUsageAppList(userId : Long) : List<UsageApp>
    public fun storeUsageApps(userId : Long, apps : List<UsageAppModel>)
}
