package net.evrivan.puma.profile

import android.content.DialogInterface
import android.content.Intent
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.app.waitFor
import android.os.Looper
import java.time.Duration
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.AppCompatEditText
import net.evrivan.puma.R
import net.evrivan.puma.app.PumaApplication
import net.evrivan.puma.application
import net.evrivan.puma.db.externalresource.ExternalResource
import net.evrivan.puma.feed.post.PostDetailActivity
import net.evrivan.puma.feed.post.PostDetailAdapter
import net.evrivan.puma.login.LoginViewModel
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.profile.edit.EditContactInfoActivity
import net.evrivan.puma.resources.ResourceAdapter
import net.evrivan.puma.resources.ResourcesActivity
import net.evrivan.puma.texts
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** Reading and commenting on a post, a contact's profile, my info and my contact info, signed in as grandma. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PostAndContactTest {
    @get:Rule val giraffe = GiraffeStandIn()
    private lateinit var session: String

    @Before
    fun setUp() {
        // Grandma logs in through the login screen's view model: e-mail status, then her password.
        val koin = (application() as PumaApplication).getKoin()
        val login = koin.get<LoginViewModel>()
        var linkSent = false
        login.authLinkOkResult = { linkSent = true }
        login.checkAccountStatus("grandma@example.com")
        waitFor { linkSent }
        login.loginFromPassword("secret")
        val prefs = koin.get<PrefsManager>()
        waitFor { prefs.currentUser != null }
        session = prefs.apiSession
    }

    @Test
    fun postShowsItsCommentsAndTakesANewOne() {
        val intent = Intent(application(), PostDetailActivity::class.java).putExtra("extra_post_id", 1L)
        val activity = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor { texts(root).containsAll(listOf("Picnic at the lake", "What a lovely day!", "Wish I was there")) }

        activity.findViewById<View>(R.id.fabPostDetail).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<AppCompatEditText>(R.id.etTextInput).setText("Looks like fun")
        sheet.findViewById<AppCompatImageButton>(R.id.btnTextInputAffirmative).performClick()

        waitFor { call("/feed/comments", "session" to session, "post_id" to "1").contains("Looks like fun") }
        waitFor { texts(root).contains("Looks like fun") }
        // A blank row, as shown while a comment uploads, leaves the list again when taken away.
        val list = activity.findViewById<RecyclerView>(R.id.rvPostDetail)
        val adapter = list.adapter as PostDetailAdapter
        adapter.addBlankItem()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        adapter.removeBlankItem()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(adapter.itemCount, list.childCount)
    }

    /** A row of a resource without a banner shows the image again when reused for one with a banner. */
    @Test
    fun aReusedResourceRowShowsTheNextBanner() {
        val activity = Robolectric.buildActivity(ResourcesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvResources)
        val adapter = list.adapter as ResourceAdapter
        val row = adapter.createViewHolder(list, 0)
        val image = row.itemView.findViewById<View>(R.id.ivResourceImage)
        adapter.setList(listOf(ExternalResource(2, "Library", "Books", "https://resources.example/library", "")))
        adapter.bindViewHolder(row, 0)
        // Picasso's dispatcher hands results on after a delay, so the clock moves on while waiting.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); image.visibility == View.GONE }
        adapter.setList(listOf(ExternalResource(1, "Senior Center", "Weekly activities", "https://resources.example/senior-center", "m-banner")))
        adapter.bindViewHolder(row, 0)
        assertEquals(View.VISIBLE, image.visibility)
    }

    @Test
    fun myInfoShowsTheUserBelowAnActionBarAndUpClosesIt() {
        val activity = Robolectric.buildActivity(net.evrivan.puma.profile.info.UserInfoActivity::class.java).setup().get()
        assertTrue(activity.supportActionBar!!.isShowing)
        waitFor { texts(activity.window.decorView).containsAll(listOf("Rose", "Miller", "grandma@example.com")) }
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    /** Anna's profile shows her name and her only post; grandma hides the post and the refreshed, empty list no longer shows it. */
    @Test
    fun contactProfileShowsNameAndPostsAndHidingTheLastEmptiesIt() {
        val intent = Intent(application(), ContactProfileActivity::class.java).putExtra(ContactProfileActivity.EXTRA_CONTACT_ID, 102L)
        val profile = Robolectric.buildActivity(ContactProfileActivity::class.java, intent).setup().get()
        waitFor { texts(profile.window.decorView).containsAll(listOf("Anna Miller", "Picnic at the lake")) }
        val list = profile.findViewById<RecyclerView>(R.id.rvProfile)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Picnic at the lake" in texts(it) }.performClick()
        val post = shadowOf(profile).nextStartedActivityForResult
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, post.intent).setup().get()
        waitFor { texts(detail.window.decorView).contains("Picnic at the lake") }
        detail.onOptionsItemSelected(RoboMenuItem(R.id.action_hide_post))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { detail.isFinishing }
        shadowOf(profile).receiveResult(post.intent, shadowOf(detail).resultCode, null)
        waitFor { !texts(list).contains("Picnic at the lake") }
    }

    @Test
    fun addingAnEmailStoresItAndAnAddressInUseIsRefused() {
        val added = addEmail("rose.garden@example.com")
        waitFor { added.isFinishing }
        assertTrue(call("/user/profile", "session" to session).contains("rose.garden@example.com"))

        val refused = addEmail("anna@example.com")
        val message = refused.getString(R.string.error_adding_email_already_in_use)
        waitFor { texts(refused.window.decorView).contains(message) }
        assertFalse(refused.isFinishing)
    }

    private fun addEmail(value: String): EditContactInfoActivity {
        val intent = Intent(application(), EditContactInfoActivity::class.java)
            .putExtra(EditContactInfoActivity.EXTRA_CONTACT_INFO_TYPE, EditContactInfoActivity.CONTACT_INFO_TYPE_EMAIL)
            .putExtra(EditContactInfoActivity.EXTRA_USER_ID, 101L)
        val activity = Robolectric.buildActivity(EditContactInfoActivity::class.java, intent).setup().get()
        waitFor { activity.findViewById<View>(R.id.eiEditContactInfo).visibility == View.VISIBLE }
        activity.findViewById<net.evrivan.puma.ui.input.EmailInput>(R.id.eiEditContactInfo).text = value
        activity.onClickSaveContactInfo(RoboMenuItem(R.id.action_save_contact_info))
        return activity
    }

    private fun call(path: String, vararg params: Pair<String, String>): String {
        val body = FormBody.Builder().apply { params.forEach { add(it.first, it.second) } }.build()
        return OkHttpClient().newCall(Request.Builder().url(giraffe.server.baseUrl() + path).post(body).build()).execute().body()!!.string()
    }

}
