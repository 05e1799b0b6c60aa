package net.evrivan.puma

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import kotlin.concurrent.thread
import net.evrivan.cobra.giraffe.models.RegisterUserModel
import net.evrivan.cobra.giraffe.models.UsageDayModel
import net.evrivan.cobra.giraffe.network.InviteAPI
import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.app.PumaApplication
import net.evrivan.puma.app.waitFor
import net.evrivan.puma.dashboard.DashboardActivity
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.notification.Notification
import net.evrivan.puma.db.notification.NotificationDetail
import net.evrivan.puma.db.notification.NotificationRepository
import net.evrivan.puma.db.notification.NotificationSubject
import net.evrivan.puma.db.usage.day.UsageDayRepository
import net.evrivan.puma.feed.MainFeedViewModel
import net.evrivan.puma.invite.send.InviteContactActivity
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.profile.ContactProfileActivity
import net.evrivan.puma.ui.GrandmaSelectorView
import net.evrivan.puma.usage.UsageActivity
import net.evrivan.puma.util.firebase.MessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.joda.time.DateTime
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/** The home screen's tabs for a logged-in user against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeTest {
    @get:Rule val giraffe = GiraffeStandIn()
    private val server get() = giraffe.server

    /** Once the start's device registration stored the flags, logs in with the password and opens home. */
    private fun home(email: String): MainActivity {
        val koin = (application() as PumaApplication).getKoin()
        waitFor { koin.get<PrefsManager>().lastCheckIn > 0 }
        val apiContext = koin.get<ApiContext>()
        apiContext.userContext.setSession(SessionAPI.FromPassword(apiContext.deviceContext, email, "secret").session)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The list's items as the RecyclerView binds them, whether or not they fit on the screen. */
    private fun items(list: RecyclerView): List<View> = list.adapter!!.let { a ->
        (0 until a.itemCount).map { a.createViewHolder(list, a.getItemViewType(it)).also { h -> a.bindViewHolder(h, it) }.itemView }
    }

    private fun listTexts(list: RecyclerView) = items(list).flatMap { texts(it) }

    private fun started(activity: Activity) = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun contactsTabOpensInviteContact() {
        val home = home("anna@example.com")
        home.findViewById<Toolbar>(R.id.tbMainContacts).menu.performIdentifierAction(R.id.action_invite_contact, 0)
        assertTrue(started(home).contains(InviteContactActivity::class.java.name))
    }

    /** A refresh asked for while an older page is still loading waits for it, so the emptied feed gets the newest posts again. */
    @Test
    fun aRefreshWhileAnOlderPageLoadsBringsBackTheNewestPosts() {
        // A feed of its own, which no list asks for older pages as home's does.
        val feed = home("grandma@example.com").getKoin().get<MainFeedViewModel>()
        feed.initialLoad()
        waitFor { feed.posts.data.size == 3 && !feed.postsState.isLoading() }
        feed.loadMorePosts()
        feed.refreshPosts()
        waitFor { feed.posts.data.any { it.post.text == "The tulips are blooming" } }
    }

    /** Anna edits for Rose; with the dashboard and usage on, both shortcuts show and open their screens. */
    @Test
    fun editorSeesDashboardAndUsage() {
        server.config()["admin-dashboard-enable"] = "1"
        val home = home("anna@example.com")
        val shortcuts = listOf(R.id.ivDashboard, R.id.ivUsage).map { home.findViewById<View>(it) }
        waitFor { shortcuts.all { it.visibility == View.VISIBLE } }
        shortcuts.forEach { it.performClick() }
        assertTrue(started(home).containsAll(listOf(DashboardActivity::class.java.name, UsageActivity::class.java.name)))
    }

    @Test
    fun markAllAsSeenClearsTheNewCount() {
        val home = home("grandma@example.com")
        val list = home.findViewById<RecyclerView>(R.id.rvNotifications)
        waitFor { listTexts(list).contains(home.getString(R.string.number_new, 2)) }
        items(list)[0].findViewById<View>(R.id.tvNotificationsHeaderMarkAsSeen).performClick()
        waitFor { listTexts(list).let { "Anna commented on your post" in it && home.getString(R.string.number_new, 2) !in it } }
    }

    @Test
    fun tappingAnOpenedNotificationKeepsTheNewCount() {
        val home = home("grandma@example.com")
        val list = home.findViewById<RecyclerView>(R.id.rvNotifications)
        waitFor { listTexts(list).contains(home.getString(R.string.number_new, 2)) }
        items(list).first { "Carla is now one of your contacts" in texts(it) }.findViewById<View>(R.id.clNotificationItem).performClick()
        assertTrue(listTexts(list).contains(home.getString(R.string.number_new, 2)))
    }

    /** Anna looks after Walter (three top apps) and Rose (two): after a switch to Rose the third slot is cleared. */
    @Test
    fun usageSwitchToASeniorWithFewerAppsClearsTheUnusedSlot() {
        val home = home("anna@example.com")
        home.findViewById<View>(R.id.ivUsage).let { waitFor { it.visibility == View.VISIBLE }; it.performClick() }
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == UsageActivity::class.java.name }
        val usage = Robolectric.buildActivity(UsageActivity::class.java, intent).setup().get()
        val picker = usage.findViewById<GrandmaSelectorView>(R.id.gsvUsage)
        val third = usage.findViewById<View>(R.id.vUsageAppThree)
        waitFor { picker.grandmas.size == 2 }
        picker.selectedGrandma = picker.grandmas.first { it.id == 106L }
        waitFor { texts(third).contains("Weather") }
        picker.selectedGrandma = picker.grandmas.first { it.id == 101L }
        waitFor { texts(usage.findViewById(R.id.vUsageAppOne)).contains("Photos") }
        assertFalse(texts(third).contains("Weather"))
    }

    /** Anna looks after Walter and Rose: storing Rose's usage days keeps Walter's for the same day. */
    @Test
    fun usageDaysStoredForOneSeniorKeepAnothersOnTheSameDay() {
        val days = (application() as PumaApplication).getKoin().get<UsageDayRepository>()
        val day = listOf(UsageDayModel().apply { this.day = DateTime.parse("2024-05-03"); clicks = 38 })
        days.storeUsageDays(106, day)
        days.storeUsageDays(101, day)
        assertEquals(1, days.getUsageDaysList(106).size)
    }

    /** A stored notification whose data is no JSON object is left out of the list; the others load. */
    @Test
    fun aStoredNotificationThatCannotBeReadIsLeftOut() {
        val notifications = (application() as PumaApplication).getKoin().get<NotificationRepository>()
        notifications.store(Notification(7, NotificationSubject.CONTACT_NEW, "Broken", "[]", false, DateTime.now().minusMinutes(1)))
        notifications.store(Notification(8, NotificationSubject.CONTACT_BIRTHDAY, "Birthday", "{\"users\":[{\"id\":103}]}", false, DateTime.now().minusMinutes(2)))
        var listed: List<NotificationDetail>? = null
        notifications.requestNotificationDetailList(DataRequest(getNetworkData = false) { if (it is DataRequest.Status.Success) listed = it.data })
        waitFor { listed != null }
        assertEquals(listOf(8L), listed!!.map { it.id })
    }

    @Test
    fun removedContactLeavesTheList() {
        val home = home("grandma@example.com")
        val list = home.findViewById<RecyclerView>(R.id.rvContacts)
        waitFor { listTexts(list).contains("Ben Miller") }
        items(list).first { texts(it).contains("Ben Miller") }.findViewById<View>(R.id.cvContactItemRoot).performClick()
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component != null }
        val profile = Robolectric.buildActivity(ContactProfileActivity::class.java, intent).setup().get()
        waitFor { texts(profile.window.decorView).contains("Ben Miller") }
        profile.onOptionsItemSelected(RoboMenuItem(R.id.action_remove_contact))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { profile.isFinishing }
        shadowOf(home).receiveResult(intent, shadowOf(profile).resultCode, shadowOf(profile).resultIntent)
        waitFor { !listTexts(list).contains("Ben Miller") }
    }

    /** Dave registers from Anna's invite; the stand-in's push to her adds him to her open contacts list. */
    @Test
    fun inviteeWhoRegistersJoinsTheContactsList() {
        val home = home("anna@example.com")
        val list = home.findViewById<RecyclerView>(R.id.rvContacts)
        waitFor { listTexts(list).contains("Rose Miller") }
        val device = (application() as PumaApplication).getKoin().get<ApiContext>().deviceContext
        InviteAPI.Register(device, "invite-dave-1", RegisterUserModel().apply { firstname = "Dave"; lastname = "Miller"; email = "dave@example.com" })
        val push = server.pushes().single { it["subject"].asString == "invite_register_completed" }
        val message = RemoteMessage.Builder("puma").addData("subject", push["subject"].asString).addData("tag", push["tag"].asString).build()
        // FCM delivers on a worker thread.
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        thread { service.onMessageReceived(message) }.join()
        waitFor { listTexts(list).contains("Dave Miller") }
    }
}
