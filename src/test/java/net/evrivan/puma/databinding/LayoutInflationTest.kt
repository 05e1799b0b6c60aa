package net.evrivan.puma.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.app.startPumaApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every layout inflates through its view-binding class: each view that a binding binds is there, of its type.
 * The running code never uses the bindings of [byIdOnly]; their layouts carry the ids that the code looks up
 * instead, so those inflate as plain layouts. The layouts of [inBaseActivityOnly] hold a GrandmaSelectorView,
 * which takes its PrefsManager from the BaseActivity it is inflated in, so they inflate in one, under the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutInflationTest {
    private val byIdOnly = setOf(
        "fragment_register_photo", "item_comment", "item_contact", "item_family_post_share",
        "item_feed_feedback", "item_feed_header", "item_feed_post", "game_invite_dialog"
    )
    private val inBaseActivityOnly = setOf("activity_dashboard", "activity_usage")
    @get:Rule val giraffe = GiraffeStandIn()

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        startPumaApplication()
        val baseActivity = Robolectric.buildActivity(BaseActivity::class.java).create().get()
        var inflated = 0
        for (field in R.layout::class.java.fields) {
            val name = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            val binding = try {
                Class.forName("net.evrivan.puma.databinding.$name")
            } catch (e: ClassNotFoundException) {
                continue
            }
            val inflater = LayoutInflater.from(if (field.name in inBaseActivityOnly) baseActivity else context)
            try {
                if (field.name in byIdOnly) {
                    inflater.inflate(field.getInt(null), FrameLayout(context), false)
                    inflated++
                    continue
                }
                val withParent = binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 2 }
                if (withParent != null) {
                    withParent.invoke(null, inflater, FrameLayout(context))
                } else {
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, inflater, null, false)
                }
            } catch (e: Exception) {
                throw AssertionError("${field.name} does not inflate through $name", e.cause ?: e)
            }
            inflated++
        }
        assertTrue("no layout inflated", inflated > 0)
    }
}
