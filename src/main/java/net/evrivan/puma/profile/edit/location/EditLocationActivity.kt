/*
 * Lets the user search for a location by typing and returns the tapped result to the calling
 * activity. Each text change goes to the view model's search, whose response comes back through a
 * callback and is handled on the main thread. Successful results fill the adapter, and failures
 * are logged and shown in a snackbar. A tapped row is turned into JSON, put in this activity's
 * intent and returned with finish().
 */
package net.evrivan.puma.profile.edit.location

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_edit_location.*
import net.evrivan.cobra.Canary
import net.evrivan.cobra.CobraUtil
import net.evrivan.cobra.giraffe.results.LocationSearchResult
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.util.onMainThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditLocationActivity : BaseActivity (), LocationRecyclerViewClickListener {

    companion object{
        /**
         * The calling activity reads the selected location from this extra as a JSON string.
         */
        const val EXTRA_LOCATION = "extra_location"
    }

    private val viewModel: EditLocationViewModel by viewModel()
    private lateinit var adapter: EditLocationAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_location)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = EditLocationAdapter(this)
        rvLocations.adapter = adapter
        rvLocations.layoutManager = LinearLayoutManager(this)

        tiEditLocation.onTextChanged = {
            this.onLocationTextChanged()
        }

        // The callback is wrapped in onMainThread before the adapter and snackbar are touched.
        viewModel.locationSearchCallback = { response -> onMainThread{ handleLocationSearchResults(response) } }
    }

    override fun recyclerViewListClick(view: View, position: Int) {
        // The position comes from the adapter's own holder, so it indexes the same list that was
        // bound on screen.
        val selectedLocation = (rvLocations.adapter as EditLocationAdapter).locationList[position]

        // update the calling activities location value
        this.intent.putExtra(EXTRA_LOCATION, CobraUtil.GetGSON().toJson(selectedLocation))

        // The caller must check for result code 106 to find the location extra.
        setResult(106, this.intent)
        finish()
    }

    private fun onLocationTextChanged(){
        val query = tiEditLocation.text
        // A null text ends the search here, and the current list stays as it is.
        if (query == null){
            return
        }

        viewModel.searchLocations(query)
    }

    fun handleLocationSearchResults(response: ApiResponse<LocationSearchResult>){
        when (response) {
            is Success -> {
                // An empty result set keeps the previous list on screen rather than clearing it.
                if (response.result.results.size == 0){
                    return
                }

                (rvLocations.adapter as EditLocationAdapter).setList(response.result.results)
            }
            is Failure -> {
                // The error is logged and also shown to the user, so a failed search never changes
                // the list.
                Canary.LogException(baseContext, response.error)
                showErrorSnackbar(clEditLocationRoot, getString(R.string.error_search_locations))
            }
        }
    }
}
