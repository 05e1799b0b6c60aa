/*
 * Delivers the external-resource list to a DataRequest from either the remote API or
 * ExternalResourceTable, chosen by the request's flags. A successful fetch replaces every stored
 * row, so local reads return whatever the last successful fetch saved. A failed fetch can fall
 * back to those rows.
 */
package net.evrivan.puma.db.externalresource

import android.util.Log
import net.evrivan.cobra.giraffe.models.UserExternalResourceModel
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaExternalResourceApi
import net.evrivan.puma.api.toExternalResource
import net.evrivan.puma.db.BaseRepository
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.util.onBackgroundThread

class ExternalResourceRepositoryImpl(
        private val externalResourceApi: PumaExternalResourceApi,
        private val externalResourceTable: ExternalResourceTable
): BaseRepository<ExternalResource>(externalResourceTable), ExternalResourceRepository {

    private val logTag: String = "ExternalResourceRepo"

    // Request external resources for the current user
    override fun requestExternalResources(request: DataRequest<List<ExternalResource>>) {
        // The network path comes first: when both flags are set, the table is read only if the API
        // call fails, and when neither flag is set no callback is made.
        if (request.getNetworkData) {
            // Request data from the API
            externalResourceApi.list().run {
                onListExternalResourcesResult(it, request)
            }
        }
        else if (request.getLocalData) {
            // Just return data from the local DB
            onBackgroundThread {
                val resources = externalResourceTable.getAll()
                // Only this local-only path passes true as the second argument; every other
                // callback in this class passes false.
                request.dataReceived(resources, true)
            }
        }
    }

    private fun onListExternalResourcesResult(
            response: ApiResponse<List<UserExternalResourceModel>>,
            request: DataRequest<List<ExternalResource>>
    ) {
        if (response is Success) {
            // Delete existing external resources from the local DB
            externalResourceTable.deleteAll()
            // Store external resources returned by the API in the local DB
            val externalResources: List<ExternalResource> =
                response.result.map {
                    // Each item is converted twice: one copy is passed to store, and the other
                    // goes into the list returned to the request.
                    store(it.toExternalResource())
                    it.toExternalResource()
                }

            request.dataReceived(externalResources, false)
        }
        else if (response is Failure) {
            // The error is logged only when it carries a message; the request is answered either
            // way.
            response.error.message?.let { Log.e(logTag, it) }
            if (request.getLocalData) {
                // Try and return data from the local DB
                val externalResources: List<ExternalResource> = externalResourceTable.getAll()
                // An empty table counts as a failure, so the request gets the same error string as
                // when local data was not asked for.
                if (externalResources.isNotEmpty()) {
                    request.dataReceived(externalResources, false)
                }
                else {
                    Log.d(logTag, "No external resources for current user")
                    request.failed(R.string.error_loading_resources, false)
                }
            }
            else {
                request.failed(R.string.error_loading_resources, false)
            }
        }
    }
}
