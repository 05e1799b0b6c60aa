package net.evrivan.puma.login

import android.app.Application
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.app.waitFor
import android.os.Looper
import android.view.View
import net.evrivan.puma.MainActivity
import net.evrivan.puma.R
import net.evrivan.puma.texts
import net.evrivan.puma.app.startPumaApplication
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.ui.input.EmailInput
import net.evrivan.puma.ui.input.PasswordInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Logging in from the login screen against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginTest {
    @get:Rule val giraffe = GiraffeStandIn()


    /**
     * Grandma has a password, so after her e-mail the link is sent and she chooses to type the password;
     * a wrong one shows its error and lets her try again.
     */
    @Test
    fun emailThenLinkThenWrongAndRightPasswordReachesMainActivity() {
        val activity = wrongPasswordSent()
        waitFor { texts(activity.window.decorView).contains(activity.getString(R.string.incorrect_password)) }
        activity.findViewById<PasswordInput>(R.id.tiPassword).text = "secret"
        activity.findViewById<View>(R.id.btnContinue).performClick()

        // The view model reports the login on the api's worker thread; the screen starts MainActivity and finishes.
        waitFor { activity.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /** Grandma goes back from the password step while her wrong password is checked; the refusal still shows. */
    @Test
    fun backFromThePasswordStepWhileItIsCheckedStillShowsTheRefusal() {
        val activity = wrongPasswordSent()
        activity.supportFragmentManager.popBackStackImmediate()
        waitFor { texts(activity.window.decorView).contains(activity.getString(R.string.incorrect_password)) }
    }

    /** Grandma gives her e-mail, chooses to type her password and sends a wrong one. */
    private fun wrongPasswordSent(): LoginActivity {
        startPumaApplication().getKoin().get<PrefsManager>().hasLaunched = true
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val step = { activity.supportFragmentManager.findFragmentById(R.id.flLoginContainer) }

        activity.findViewById<EmailInput>(R.id.tiEmail).text = "grandma@example.com"
        activity.findViewById<View>(R.id.btnLogIn).performClick()
        waitFor { step() is LoginLinkFragment }
        activity.findViewById<View>(R.id.llTypePassword).performClick()
        waitFor { step() is LoginPasswordFragment }
        activity.findViewById<PasswordInput>(R.id.tiPassword).text = "wrong"
        activity.findViewById<View>(R.id.btnContinue).performClick()
        return activity
    }
}
