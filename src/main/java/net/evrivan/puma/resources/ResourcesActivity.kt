/*
 * Hosts the resources list. It builds the adapter, logs each row click to analytics, then opens
 * the clicked url in a browser, and shows whatever list the view model publishes. In onCreate the
 * observers are attached before loadResources is called, so the first statuses the request
 * produces reach this screen.
 */
package net.evrivan.puma.resources

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.db.externalresource.ExternalResource
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ResourcesActivity : BaseActivity() {

    private val viewModel: ResourcesViewModel by viewModel()
    private val picassoManager: PicassoManager by inject()
    private var adapter: ResourceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resources)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The activity itself is passed in because the adapter reads its window metrics to size
        // the banners.
        adapter = ResourceAdapter(picassoManager, this)
        adapter?.onItemClicked = { url: String ->
            // Analytics
            analyticsManager.logResourceLinkOpen(url)

            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        }
        findViewById<RecyclerView>(R.id.rvResources).adapter = adapter
        findViewById<RecyclerView>(R.id.rvResources).layoutManager = LinearLayoutManager(this)

        viewModel.resources.observe(DataObserver(lifecycle, { resources: List<ExternalResource>? ->
            onResourcesChanged(resources)
        }, loadExistingData))

        viewModel.resourcesState.observe(DataObserver(lifecycle, { dataState: DataState? ->
        }))

        viewModel.loadResources()
    }

    private fun onResourcesChanged(list: List<ExternalResource>?) {
        // Adapter changes go through runOnUiThread, whichever thread the observer calls from. A
        // null list is ignored, and the rows already shown stay as they were.
        runOnUiThread {
            if (list == null) return@runOnUiThread
            adapter?.setList(list)
        }
    }
}
