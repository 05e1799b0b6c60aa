package net.evrivan.puma.workers

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.pm.PackageManager
import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaGameAPI
import net.evrivan.puma.app.startPumaApplication
import net.evrivan.puma.app.waitFor
import net.evrivan.puma.managers.GameRoomManager
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.Minutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A game that grandma starts waits for the other player: the app's nudge alarm reminds her. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameNudgeTest {
    @get:Rule val giraffe = GiraffeStandIn()

    @After
    fun tearDown() {
        DateTimeUtils.setCurrentMillisSystem()
    }

    @Test
    fun nudgeAlarmPostsTheWaitingNotification() {
        val app = startPumaApplication()
        // Android creates the content providers of the manifest as the process starts; Robolectric leaves that out.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
            (Class.forName(it.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, it)
        }
        val apiContext = app.getKoin().get<ApiContext>()
        apiContext.userContext.setSession(SessionAPI.FromPassword(apiContext.userContext, "grandma@example.com", "secret").session)
        var room: String? = null
        app.getKoin().get<PumaGameAPI>().createChallenge("p102", null, "chess", false).run { room = (it as Success).result.room }
        waitFor { room != null }
        val games = app.getKoin().get<GameRoomManager>()
        var refreshed = false
        games.refreshIfNeeded(force = true) { refreshed = true }
        waitFor { refreshed }

        // The first nudge is due four hours after the game started to wait; then the alarm goes off.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(240, Minutes.minutesBetween(games.search(room!!)!!.waitingSince, DateTime(alarm.triggerAtMs)).minutes)
        DateTimeUtils.setCurrentMillisFixed(alarm.triggerAtMs)
        alarm.operation!!.send()
        val text = app.getString(R.string.game_waiting_notification_text)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { notifications.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT) == text } }
    }
}
