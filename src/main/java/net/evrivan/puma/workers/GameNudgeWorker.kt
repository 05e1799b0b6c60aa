/*
 * A WorkManager job that takes a room identifier from its input data and asks the game room
 * manager to refresh, then, inside the refresh callback, looks that room up and nudges the user if
 * it has waited long enough. A room that is not found, has ended, or has no waiting start time is
 * left alone. Otherwise the whole minutes since waitingSince are compared with the first
 * configured nudge interval. At or past it, a waiting notification is shown, the nudge is logged
 * to analytics and the room is marked not viewed. The managers come from Koin through a lazily
 * created helper.
 */
package net.evrivan.puma.workers

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.managers.GameRoomManager
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.managers.PumaNotificationManager
import net.evrivan.puma.util.firebase.GameRoomWaitingPush
import org.joda.time.DateTime
import org.joda.time.Minutes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GameNudgeWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    /**
     * Created on first access, so the injected managers are resolved only once doWork uses them.
     */
    private val helper by lazy { GameNudgeWorkerHelper() }
    val logTag = "GameNudgeWorker"

    companion object {
        /**
         * The key under which the caller must put the room identifier; if it is absent, doWork
         * returns failure at once.
         */
        const val ROOM_KEY = "ROOM_KEY"
    }

    override fun doWork(): Result {
        val room = inputData.getString(ROOM_KEY) ?: return Result.failure()

        Log.d(logTag, Thread.currentThread().name)
        Log.d(logTag, "refreshing gameManager")

        helper.gameManager.refreshIfNeeded {
            Log.d(logTag, "gameManager refresh done, looping through available rooms")
            helper.gameManager.search(room)?.let { gameRoom ->
                if (gameRoom.ended) {
                    // Game room already ended, nothing to do here
                    return@let
                }

                if (gameRoom.waitingSince == null) {
                    return@let
                }

                // Counts whole minutes elapsed, so a room waiting since 10:00 and checked at 10:17
                // gives 17, which passes a first interval of 15.
                val waitingDelta = Minutes.minutesBetween(
                    gameRoom.waitingSince,
                    DateTime.now()
                )

                Log.d(
                    logTag,
                    "Checking game room ${gameRoom.room}, waiting for ${waitingDelta.minutes} minutes. Comparing against lowest interval (${helper.prefsManager.gameNudgeIntervals[0]} minutes)"
                )

                if (waitingDelta.minutes >= helper.prefsManager.gameNudgeIntervals[0]) {
                    Log.d(logTag, "Nudge still valid, sending waiting notification")
                    helper.notificationManager.showGameRoomWaitingNotification(
                        GameRoomWaitingPush(gameRoom.room, true)
                    )

                    // Log
                    helper.analyticsManager.logGameNudge()

                    // Now let's mark this game room as not viewed.
                    helper.gameManager.markNotViewed(room)
                }
            }
        }

        // Success is returned whether or not a nudge was sent.
        return Result.success()
    }

    private class GameNudgeWorkerHelper : KoinComponent {

        val notificationManager: PumaNotificationManager by inject()
        val gameManager: GameRoomManager by inject()
        val prefsManager: PrefsManager by inject()
        val analyticsManager: AnalyticsManager by inject()

    }
}
