/*
 * Runs location searches for the edit screen and hands each response to a callback set by the
 * screen.
 */
package net.evrivan.puma.profile.edit.location

import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.results.LocationSearchResult
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.giraffe.PumaLocationApi

class EditLocationViewModel(private val locationApi: PumaLocationApi): ViewModel(){
    private val logTag = "EditLocationViewModel"
    var locationSearchCallback: ((ApiResponse<LocationSearchResult>) -> Unit)? = null

    fun searchLocations(term: String){
        // Terms shorter than two characters, such as "a", never reach the API.
        if (term.length < 2){
            return
        }

        locationApi.locationSearch(term).run { locationSearchCallback?.invoke(it) }
    }
}
