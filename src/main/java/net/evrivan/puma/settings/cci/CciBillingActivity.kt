package net.evrivan.puma.settings.cci

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_cci_billing.*
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.isPackageInstalled
import net.evrivan.puma.extensions.show
import net.evrivan.puma.profile.info.UserInfoViewModel
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity to display the user's billing information in our app
 */
class CciBillingActivity : BaseActivity() {

    private val logTag = "CciBillingActivity"

    // ViewModel
    private val viewModel: UserInfoViewModel by viewModel()

    /* ---- ACTIVITY METHODS ---- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cci_billing)

        // Set up action bar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Observe updates from our viewModel
        viewModel.user.observe(DataObserver(lifecycle, { onUserChanged() }))
        // Observers and the adapter are set up before initialLoad, so the first updates find the
        // views ready.
        viewModel.userState.observe(DataObserver(lifecycle, ::onUserStateChanged))

        // Set up recyclerView adapter
        rvCciBilling.adapter = CciBillingAdapter()
        rvCciBilling.layoutManager = LinearLayoutManager(this)

        // Set up onClick listeners
        btnCciBillingEdit.setOnClickListener { startMyCC() }

        // Kick off first load
        viewModel.initialLoad()
    }

    /* ---- OBSERVER CALLBACKS ---- */

    // When there are updates to the current user's details
    private fun onUserChanged() {
        // A user change only triggers a re-read. The list data comes from
        // prefsManager.cciCustomer, and when that is null the list keeps whatever it already
        // shows.
        val cciCustomer = prefsManager.cciCustomer
        val adapter = rvCciBilling.adapter as CciBillingAdapter
        if (cciCustomer == null) return
        adapter.setCciCustomer(cciCustomer)
    }

    // When there are updates to the user data state
    private fun onUserStateChanged(state: DataState) {
        when(state) {
            is DataState.Loading -> {
                // The card stays hidden only while loading. Success and Error both reveal it, so
                // on Error it shows whatever the adapter already holds.
                cvCciBilling.hide()
                pbCciBilling.show()
            }
            is DataState.Success -> {
                pbCciBilling.hide()
                cvCciBilling.show()
            }
            is DataState.Error -> {
                pbCciBilling.hide()
                cvCciBilling.show()
            }
        }
    }

    /* ---- HELPER METHODS ---- */

    // Launch myCC or show the play store
    private fun startMyCC() {
        analyticsManager.logCciEditInfo()

        // If the MyCC app is not installed, show the play store page
        if(!isPackageInstalled("cci.usage")) {
            showPlayStore()
        } else {
            // The package can be installed yet have no launch intent; getLaunchIntentForPackage
            // then returns null. The store page is the fallback in that case as well.
            val launchIntent = packageManager.getLaunchIntentForPackage("cci.usage")
            if(launchIntent == null) {
                showPlayStore()
            } else { // Launch the CCI app
                Log.d(logTag, "Starting MyCC app")
                startActivity(launchIntent)
            }
        }
    }

    // Show the MyCC play store page
    private fun showPlayStore() {
        Log.d(logTag,"Going to MyCC Play Store page")
        Intent(Intent.ACTION_VIEW).also {
            it.data = Uri.parse("market://details?id=cci.usage")
            startActivity(it)
        }
    }
}
