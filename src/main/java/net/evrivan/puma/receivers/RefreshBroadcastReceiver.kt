package net.evrivan.puma.receivers

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import net.evrivan.puma.BuildConfig
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.contact.ContactRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Sent when the server reports that an invitee finished registering: the home screen's contacts
 * are fetched again so the new contact shows up.
 */
class RefreshBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    private val logTag = "RefreshBroadcastReceiver"

    private val contactRepository: ContactRepository by inject()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getBooleanExtra(EXTRA_REFRESH_MEJORCARE_HOME, false)) {
            Log.d(logTag, "Refreshing contacts")
            // An open home screen loads its list again; without one, only the stored list is
            // replaced, from the network.
            if (!LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_CONTACTS_CHANGED)))
                contactRepository.requestContactDetailList(DataRequest(getLocalData = false, statusCallback = null))
        }
    }

    companion object {
        const val EXTRA_REFRESH_MEJORCARE_HOME = "extra_refresh_mejorcare_home"
        const val ACTION_CONTACTS_CHANGED = "net.evrivan.puma.CONTACTS_CHANGED"

        /**
         * The receiver is declared without an intent filter, so the intent names it explicitly.
         */
        fun createIntent(refreshMejorcareHome: Boolean): Intent =
            Intent().apply {
                component = ComponentName(BuildConfig.APPLICATION_ID, RefreshBroadcastReceiver::class.java.name)
                putExtra(EXTRA_REFRESH_MEJORCARE_HOME, refreshMejorcareHome)
            }
    }
}
