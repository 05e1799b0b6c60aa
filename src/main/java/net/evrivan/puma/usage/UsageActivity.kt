/*
 * Shows a selected contact's usage: a grandma picker, the three top apps, and calendars for the
 * current and last month. onCreate connects the picker to the view model, starts loading contacts,
 * and subscribes to the view model's contacts, usage and usage state, each bound to this
 * activity's lifecycle. Contacts fill the picker, and each usage change refills the top-app slots
 * and redecorates both calendars. Each usage state change switches between the loaders and the
 * content.
 */
package net.evrivan.puma.usage

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import kotlinx.android.synthetic.main.activity_usage.*

import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.db.contact.ContactDetail
import net.evrivan.puma.db.usage.UsageDetail
import net.evrivan.puma.db.usage.app.UsageApp
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.extensions.toHoursMinutes
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.ui.GrandmaSelectorView
import net.evrivan.puma.ui.UsageCalendarView
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UsageActivity : BaseActivity() {

    private val logTag = "UsageActivity"
    private val viewModel: UsageViewModel by viewModel()
    protected val picassoManager: PicassoManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usage)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The selected user is mapped back to the loaded ContactDetail with the same id. A null
        // selection matches no contact, and when nothing matches, first throws
        // NoSuchElementException.
        gsvUsage.onGrandmaSelected = {
            analyticsManager.logUsageSelectGrandma()
            viewModel.selectContact(viewModel.contacts.data.first { c -> it != null && c.id == it.id })
        }

        // Load contacts
        viewModel.loadContacts()

        // Setup our observers
        viewModel.contacts.observe(
            DataObserver(
                lifecycle,
                this::onContactsChanged
            ),
            loadExistingData
        )
        // The callback is empty, so contact state changes have no visible effect on this screen.
        viewModel.contactState.observe(DataObserver(lifecycle, {}))
        viewModel.usage.observe(DataObserver(lifecycle, this::onUsageChanged))
        viewModel.usageState.observe(DataObserver(lifecycle, this::onUsageStateChanged))

        setUpCalendar()
    }

    /**
     * A null list is ignored, so the picker keeps its previous grandmas. Otherwise the picker gets
     * each contact's user, in list order.
     */
    private fun onContactsChanged(contacts: List<ContactDetail>?) = runOnUiThread {
        contacts ?: return@runOnUiThread
        gsvUsage.grandmas = contacts.map { it.user }
    }

    /**
     * Every state other than Loading, including an error, hides the top-apps loader, shows the top
     * apps and turns off loading on both calendars.
     */
    private fun onUsageStateChanged(dataState: DataState) {
        if (dataState is DataState.Loading) {
            clUsageTopAppsLoading.show()
            clTopApps.hide()
            cvLastMonth.showLoading(true)
            cvCurrentMonth.showLoading(true)
        } else {
            clUsageTopAppsLoading.hide()
            clTopApps.show()
            cvLastMonth.showLoading(false)
            cvCurrentMonth.showLoading(false)
        }
    }

    /**
     * The top apps use the value passed in, while updateCalendar reads viewModel.usage.data again.
     */
    private fun onUsageChanged(usage: UsageDetail?) {
        updateTopAppsView(usage)
        updateCalendar()
    }

    private fun updateTopAppsView(usage: UsageDetail?) {
        // Unpack our views
        val allAppViews = listOf(vUsageAppOne, vUsageAppTwo, vUsageAppThree)
        // Views and ordinal strings are matched by index. With two apps, drop(2) resets only the
        // third slot, and the apps fill the first two slots as first and second. A null usage or
        // an empty app list resets all three slots.
        val allAppOrdinals = mutableListOf(R.string.first_ordinal, R.string.second_ordinal, R.string.third_ordinal)
        // The title and total duration are made visible on every update, even when no app is
        // listed.
        tvUsageTopAppsTitle.visibility = View.VISIBLE
        tvUsageTopAppsDuration.visibility = View.VISIBLE

        // A slot with no app of this usage gets the placeholder icon, no label and a zero
        // duration. The ordinal text is left as it was.
        allAppViews.drop(usage?.apps?.size ?: 0).forEach {
            it.findViewById<AppCompatImageView>(R.id.ivUsageApp)
                .setImageResource(R.drawable.ic_empty_app_icon)
            it.findViewById<AppCompatTextView>(R.id.tvUsageAppLabel).text = null
            it.findViewById<AppCompatTextView>(R.id.tvUsageAppTime).text =
                0.toHoursMinutes(getString(R.string.h), getString(R.string.m))
        }
        // Each app fills the slot and ordinal at its own index, so at most three apps fit.
        usage
            ?.apps
            ?.forEachIndexed { index, usageApp ->
                populateTopAppView(
                    view = allAppViews[index],
                    app = usageApp,
                    ordinal = allAppOrdinals[index]
                )
            }
    }

    /**
     * Fills one slot, and the ordinal is a string resource id that getString resolves. The icon is
     * loaded through picassoManager from the app's media key and the fixed file name, with no
     * fade, resized to 72 dp square and center-cropped. The seconds are formatted as hours and
     * minutes with the localized h and m suffixes.
     */
    private fun populateTopAppView(
        view: View,
        app: UsageApp,
        ordinal: Int
    ) {

        // Set the text for our ordinal position (1st, 2nd or 3rd, etc)
        view.findViewById<AppCompatTextView>(R.id.tvUsageAppOrdinalPosition)
            .setText(getString(ordinal))

        // Load the app icon into our imageview
        picassoManager.loadMediaKey(app.mediaKey, "rgba_128s.png")
            .noFade()
            .resize(72.dpToPx, 72.dpToPx)
            .centerCrop()
            .into(view.findViewById<AppCompatImageView>(R.id.ivUsageApp))

        // Set the label of our app
        view.findViewById<AppCompatTextView>(R.id.tvUsageAppLabel)
            .text = app.name

        // Set the usage duration
        view.findViewById<AppCompatTextView>(R.id.tvUsageAppTime)
            .text = app.seconds.toHoursMinutes(getString(R.string.h), getString(R.string.m))
    }

    private fun setUpCalendar() {
        // Setup our calendar views
        cvCurrentMonth.setupCalendar(false)
        // The current month is set up with false and the last month with true. This runs once in
        // onCreate, and decorators and totals are added later by updateCalendar on each usage
        // change.
        cvLastMonth.setupCalendar(true)
    }

    /**
     * Both calendars get the same list of days. The current month's total comes from
     * totalCurrentUsage and last month's from totalPastUsage. When the usage or any field along
     * the chain is null, null is passed on for the days and the totals.
     */
    private fun updateCalendar() {
        cvCurrentMonth.addDecorators(viewModel.usage.data?.days)
        cvLastMonth.addDecorators(viewModel.usage.data?.days)
        cvCurrentMonth.setTotalUsage(
            viewModel.usage.data?.usage?.totalCurrentUsage?.toHoursMinutes(
                getString(R.string.h),
                getString(R.string.m)
            )
        )
        cvLastMonth.setTotalUsage(
            viewModel.usage.data?.usage?.totalPastUsage?.toHoursMinutes(
                getString(
                    R.string.h
                ), getString(R.string.m)
            )
        )
    }
}
