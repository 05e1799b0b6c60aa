/*
 * Loads a grandma's usage detail either from the API or from local tables, as the DataRequest
 * flags choose. A network success stores the Usage row (reusing the existing row's id) and stores
 * the top apps and daily usage through their repositories. It then rebuilds the detail from those
 * repositories and hands it to the request. A network failure falls back to the stored rows only
 * when the request also asks for local data. getUsageDetail demands a background thread, so
 * onGetUsageResult must run on one too.
 */
package net.evrivan.puma.db.usage

import android.util.Log
import net.evrivan.cobra.giraffe.results.GrandmaUsageResult
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaGrandmaUsageApi
import net.evrivan.puma.api.toUsage
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.usage.app.UsageAppRepository
import net.evrivan.puma.db.usage.day.UsageDayRepository
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.requireBackgroundThread

class UsageRepositoryImpl(
    private val usageApi: PumaGrandmaUsageApi,
    private val usageAppRepository: UsageAppRepository,
    private val usageDayRepository: UsageDayRepository,
    private val usageTable: UsageTable): BaseRepository<Usage>(usageTable),
    UsageRepository {
    
    private val logTag = "UsageRepo"
    
    /**
     * Network takes priority over local data, and if neither flag is set the request gets no
     * callback. The boolean passed with each result or failure is true only on the local-only
     * path.
     */
    override fun requestUsageDetail(request: DataRequest<UsageDetail>, grandmaId: Long, languageCode: String) {
        if (request.getNetworkData) {
            // The API takes an Int id, so grandmaId is narrowed with toInt, and the response is
            // routed to onGetUsageResult.
            usageApi.getUsage(grandmaId.toInt(), languageCode).run {
                onGetUsageResult(it, request, grandmaId)
            }
        } else if (request.getLocalData) {
            onBackgroundThread {
                getUsageDetail(usageTable.getForGrandmaId(grandmaId))?.apply {
                    request.dataReceived(this, true)
                } ?: run {
                    Log.d(logTag, "No local usage for grandma #$grandmaId")
                    request.failed(R.string.error_loading_usage, true)
                }
            }
        }
    }
    
    /**
     * Returns null only for a null usage; otherwise apps and days are looked up by usage.userId
     * and combined with it.
     */
    private fun getUsageDetail(usage: Usage?): UsageDetail? {
        requireBackgroundThread()
        
        return usage?.let {
            val apps = usageAppRepository.getUsageAppList(it.userId)
            val days = usageDayRepository.getUsageDaysList(it.userId)
            UsageDetail(it, apps, days)
        }
    }
    
    private fun onGetUsageResult(response: ApiResponse<GrandmaUsageResult>, request: DataRequest<UsageDetail>,
        grandmaId: Long)
    {
        when (response) {
            is Success -> {
                // Store usage
                val usage = response.result.toUsage()
                // Check if we've got usage stored before. If so, use same id, to make sure we don't add another one
                usageTable.getForGrandmaId(grandmaId)?.also {
                    usage.id = it.id
                }
                store(usage)
                
                // Store apps
                val apps = response.result.usage.top_apps
                // Apps and days are stored under grandmaId, while the read-back below looks them
                // up by the parsed usage's userId.
                usageAppRepository.storeUsageApps(grandmaId, apps)
                
                // Store days
                val days = response.result.usage.daily_usage
                usageDayRepository.storeUsageDays(grandmaId, days)
                
                // Now let's get the usage detail from the db
                getUsageDetail(usage)?.let {
                    request.dataReceived(it, false)
                } ?: run {
                    request.failed(R.string.error_loading_usage, false)
                }
            }
            is Failure -> {
                response.error.message?.apply { Log.e(logTag, this) }
                
                if (request.getLocalData) {
                    getUsageDetail(usageTable.getForGrandmaId(grandmaId))?.also {
                        request.dataReceived(it, false)
                    } ?: run {
                        Log.d(logTag, "No local usage for grandma #$grandmaId")
                        request.failed(R.string.error_loading_usage, false)
                    }
                }
                else {
                    request.failed(R.string.error_loading_usage, false)
                }
                
            }
        }
    }
}
