/*
 * Reads and replaces a user's app usage rows through UsageAppTable, converting each incoming
 * UsageAppModel with toUsageApp before passing it to the inherited store.
 */
package net.evrivan.puma.db.usage.app

import net.evrivan.cobra.giraffe.models.UsageAppModel
import net.evrivan.puma.api.toUsageApp
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.util.requireBackgroundThread

class UsageAppRepositoryImpl(private val usageAppTable: UsageAppTable):
        BaseRepository<UsageApp>(usageAppTable), UsageAppRepository {

    public override fun getUsageAppList(userId : Long) : List<UsageApp> {
        requireBackgroundThread()
        return usageAppTable.getAllForUser(userId).toList()
    }

    override fun storeUsageApps(userId: Long, apps: List<UsageAppModel>) {
        // Clearing all of the user's rows first makes the call a full replacement, so an empty
        // list leaves the user with no rows.
        usageAppTable.deleteForUser(userId)

        for (a in apps) {
            val app = a.toUsageApp(userId)
            store(app)
        }
    }
}
