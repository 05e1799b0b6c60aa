package net.evrivan.puma.settings

import android.app.Application
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.app.waitFor
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import giraffe.GiraffeServer
import net.evrivan.cobra.giraffe.network.NotificationAPI
import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.puma.R
import androidx.appcompat.widget.SwitchCompat
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.settings.cci.CciBillingActivity
import net.evrivan.puma.texts
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaSessionApi
import net.evrivan.puma.app.startPumaApplication
import net.evrivan.puma.feedback.Feedback
import net.evrivan.puma.feedback.FeedbackFormActivity
import net.evrivan.puma.feedback.FeedbackThanksActivity
import net.evrivan.puma.login.LoginActivity
import net.evrivan.puma.managers.PrefsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Settings and feedback for a logged-in Anna against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {
    @get:Rule val giraffe = GiraffeStandIn()
    private val server get() = giraffe.server
    private lateinit var app: Application
    private lateinit var apiContext: ApiContext

    @Before
    fun setUp() {
        server.config()["feedback-settings-enable"] = "1"
        app = startPumaApplication()
        apiContext = app.getKoin().get()
        apiContext.userContext.setSession(SessionAPI.FromPassword(apiContext.deviceContext, "anna@example.com", "secret").session)
    }


    /** The feedback the stand-in has stored; it keeps no other way to read it. */
    @Suppress("UNCHECKED_CAST")
    private fun storedFeedback(): List<JsonObject> {
        val store = GiraffeServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(server)
        return store.javaClass.getDeclaredField("feedback").apply { isAccessible = true }.get(store) as List<JsonObject>
    }

    @Test
    fun feedbackIsStoredAndThanksFollows() {
        val intent = Intent(app, FeedbackFormActivity::class.java).putExtra(FeedbackFormActivity.EXTRA_SOURCE, Feedback.Source.SETTINGS)
        val activity = Robolectric.buildActivity(FeedbackFormActivity::class.java, intent).setup().get()

        activity.findViewById<EditText>(R.id.etFeedback).setText("Lovely photos of the kids")
        activity.findViewById<View>(R.id.btnSubmitFeedback).performClick()

        assertEquals(FeedbackThanksActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        waitFor { storedFeedback().any { it["message"].asString == "Lovely photos of the kids" && it["client"].asString == "puma" } }
    }

    /** A notification switch loads the stand-in's value, and the value it is switched to is stored there. */
    @Test
    fun notificationSettingIsSaved() {
        val switch = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            .findViewById<SwitchCompat>(R.id.sSettingCommentsOnPosts)
        waitFor { switch.isChecked }
        switch.performClick()
        waitFor { switch.isEnabled }
        assertFalse(switch.isChecked)
        assertEquals(false, NotificationAPI.Preferences(apiContext.userContext)[NotificationPref.COMMENTS_ON_POSTS.key])
    }

    /** Ben is a billing customer: his profile brings his billing contacts, Settings offers Billing and it lists them. */
    @Test
    fun billingShowsTheCustomersContacts() {
        apiContext.userContext.setSession(SessionAPI.FromPassword(apiContext.deviceContext, "ben@example.com", "secret").session)
        var loaded = false
        app.getKoin().get<UserRepository>().requestCurrentUser(DataRequest(false) { loaded = it is DataRequest.Status.Success })
        waitFor { loaded }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.tvSettingsBilling).performClick()
        val billing = Robolectric.buildActivity(CciBillingActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        waitFor { texts(billing.window.decorView).containsAll(listOf("ben.billing@example.com", "+17205550199")) }
    }

    /** The session's destroy is made before run returns, so log out, which clears the session right after, still sends it. */
    @Test
    fun sessionDestroyIsMadeWhenRun() {
        val destroy = app.getKoin().get<PumaSessionApi>().destroy()
        val send = destroy.apiCall!!
        var madeOn: Thread? = null
        destroy.apiCall = { madeOn = Thread.currentThread(); send() }
        destroy.run(null)
        assertSame(Thread.currentThread(), madeOn)
    }

    /** With the stand-in turning settings feedback on and no billing customer, share-feedback shows and billing doesn't; typing "logout" logs out and the stand-in then refuses the old session. */
    @Test
    fun settingsShowEntriesPerFlagsAndLogOut() {
        val prefs = app.getKoin().get<PrefsManager>()
        // The start's device registration stores the flags first.
        waitFor { prefs.settingsFeedbackEnabled }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvSettingsShareFeedback).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvSettingsBilling).visibility)

        val session = apiContext.userContext.session
        activity.findViewById<View>(R.id.tvSettingsLogOut).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.etLogoutDialog)!!.setText(activity.getString(R.string.logout))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor { !apiContext.userContext.hasSession() }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        waitFor { prefs.apiSession.isEmpty() }
        val old = ApiContext("1", "old").userContext.apply { setSession(session) }
        waitFor { runCatching { NotificationAPI.Preferences(old) }.isFailure }
    }
}
