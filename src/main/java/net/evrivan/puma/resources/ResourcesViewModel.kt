/*
 * Turns the repository's request statuses for external resources into two observables: the
 * resource list and a loading state. loadResources starts a request whose callback sends each
 * status through onResourcesStatusChanged.
 */
package net.evrivan.puma.resources

import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.externalresource.ExternalResource
import net.evrivan.puma.db.externalresource.ExternalResourceRepository
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableList

class ResourcesViewModel(private val externalResourceRepository: ExternalResourceRepository) :
    ViewModel() {

    private val logTag = "ResourcesViewModel"

    val resources = ObservableList<ExternalResource>()

    val resourcesState = ObservableDataState()


    /**
     * Each call starts a new repository request; nothing here cancels an earlier one.
     */
    fun loadResources() {
        externalResourceRepository.requestExternalResources(
            DataRequest { externalResources: DataRequest.Status<List<ExternalResource>> ->
                onResourcesStatusChanged(
                    externalResources
                )
            }
        )
    }

    private fun onResourcesStatusChanged(status: DataRequest.Status<List<ExternalResource>>) {
        // Partial data refreshes the list without touching the state, so the state stays Loading.
        // Success sets the list before marking the state Success. Error sets only the state and
        // leaves any list already published in place.
        when (status) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onResourcesStatusChanged: Loading")
                resourcesState.update(DataState.Loading())
            }
            is DataRequest.Status.Partial -> {
                Log.d(logTag, "onResourcesStatusChanged: Partial")
                resources.update(status.data)
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onResourcesStatusChanged: Success")
                resources.update(status.data)
                resourcesState.update(DataState.Success())
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onResourcesStatusChanged: Error")
                resourcesState.update(DataState.Error(status.messageRes))
            }
        }
    }
}
