package net.evrivan.puma.invite

import android.app.Activity
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.app.waitFor
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.puma.MainActivity
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.app.startPumaApplication
import net.evrivan.puma.invite.register.RegisterActivity
import net.evrivan.puma.invite.send.InviteContactActivity
import net.evrivan.puma.login.LoginActivity
import net.evrivan.puma.login.LoginReceiverActivity
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.texts
import net.evrivan.puma.ui.input.EmailInput
import net.evrivan.puma.ui.input.TextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Invites against the stand-in: registering from an invite link, and sending one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteTest {
    @get:Rule val giraffe = GiraffeStandIn()


    /** Waits until the activity finishes and returns the intent it started. */
    private fun handedOn(activity: Activity): Intent {
        waitFor { activity.isFinishing }
        return shadowOf(activity).nextStartedActivity
    }

    /** The view of the registration step on top. */
    private fun FragmentActivity.step(id: Int): View = supportFragmentManager.fragments.last().requireView().findViewById(id)

    /** Dave opens his invite link, types his e-mail, goes through the prefilled steps and skips the photo. */
    @Test
    fun inviteLinkRegistersDaveAndReachesMainActivity() {
        startPumaApplication().getKoin().get<PrefsManager>().hasLaunched = true
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("evrivan://autoauth/invite?token=invite-dave-1"))
        val receiver = Robolectric.buildActivity(LoginReceiverActivity::class.java, link).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, handedOn(receiver)).setup().get()

        login.findViewById<EmailInput>(R.id.tiEmail).text = "dave@example.com"
        login.findViewById<View>(R.id.btnLogIn).performClick()
        val registerIntent = handedOn(login)
        assertEquals(RegisterActivity::class.java.name, registerIntent.component?.className)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, registerIntent).setup().get()

        assertEquals("Dave", register.findViewById<TextInput>(R.id.tiRegisterFirst).text.toString())
        register.step(R.id.btnRegisterContinue).performClick()
        waitFor { register.supportFragmentManager.fragments.size == 2 }
        register.step(R.id.btnRegisterContinue).performClick()
        waitFor { register.supportFragmentManager.fragments.size == 3 }
        register.step(R.id.tvRegisterPhotoSkip).performClick()
        register.step(R.id.btnRegisterPhotoFinish).performClick()

        assertEquals(MainActivity::class.java.name, handedOn(register).component?.className)
        assertNotNull(giraffe.server.loginToken("dave@example.com"))
    }

    /** Anna invites a new e-mail; sending it again, or her own e-mail, shows the matching error. */
    @Test
    fun inviteToNewEmailIsStoredAndRepeatsShowTheirErrors() {
        val apiContext = startPumaApplication().getKoin().get<ApiContext>()
        apiContext.userContext.setSession(SessionAPI.FromPassword(apiContext.deviceContext, "anna@example.com", "secret").session)
        val activity = Robolectric.buildActivity(InviteContactActivity::class.java).setup().get()
        val emailField = activity.findViewById<EmailInput>(R.id.tiInviteeEmail)
        val send = { email: String, shown: () -> Boolean ->
            // The screen ignores a second tap within a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            activity.findViewById<TextInput>(R.id.tiInviteeFirstName).text = "Frank"
            activity.findViewById<TextInput>(R.id.tiInviteeLastName).text = "Lee"
            emailField.text = email
            activity.findViewById<View>(R.id.btnSendInvite).performClick()
            waitFor(shown)
        }

        // The clock moves on while waiting, so a snackbar still showing can give way to the next.
        val shows = { text: String -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); texts(activity.window.decorView).contains(text) } }
        // A sent invite clears the fields.
        send("frank@example.com") { emailField.text.isNullOrEmpty() }
        send("frank@example.com", shows(activity.getString(R.string.already_invited)))
        send("anna@example.com", shows(activity.getString(R.string.your_email)))
    }
}
