/*
 * Fetches families through PumaUserApi into familiesList. loadFamilies hands onGetFamilies to the
 * request as its callback, which swaps in the new list on success and on failure only logs,
 * leaving the list unchanged.
 */
package net.evrivan.puma.families

import android.util.Log
import androidx.lifecycle.ViewModel
import net.evrivan.cobra.giraffe.models.FamilyModel
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaUserApi

class FamiliesViewModel (private val pumaUserApi: PumaUserApi) : ViewModel() {

    private val logTag = "FamiliesViewModel"

    var familiesList = ArrayList<FamilyModel>()

    fun loadFamilies() {
        pumaUserApi.getFamilies().run(this::onGetFamilies)
    }

    private fun onGetFamilies(response: ApiResponse<List<FamilyModel>>) {
        when (response) {
            is Success -> {
                // Assigns a new list object, so references read earlier still hold the old
                // contents.
                familiesList = response.result as ArrayList<FamilyModel>
            }
            is Failure -> {
                Log.e(logTag, response.error.message ?: "Error")
            }
        }
    }

}
