/*
 * Schedules and cancels a wake-up broadcast to GameNudgeReceiver for a game room, identified by
 * its room key. Both public calls look the room up through the injected GameRoomManager and derive
 * the PendingIntent request code from the room id. Cancelling finds the alarm because Android
 * matches PendingIntents by request code and intent target, not by extras. So
 * clearScheduledGameNudge must derive the same code that scheduleGameNudge used.
 */
package net.evrivan.puma.managers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import net.evrivan.puma.app.PumaApplication
import net.evrivan.puma.receivers.GameNudgeReceiver

import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PumaAlarmManager(private val app: PumaApplication) : KoinComponent {

    private val logTag = "PumaAlarmManager"
    private val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private val gameRoomManager: GameRoomManager by inject()

    /**
     * From API 23 setAndAllowWhileIdle lets the alarm fire during Doze, though the delivery time
     * may be inexact; older versions use plain set. Both branches wake the device at the
     * wall-clock time.
     */
    private fun scheduleAlarm(intent: Intent, requestCode: Int, time: DateTime) {
        Log.d(logTag, "scheduleAlarm")

        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                Log.d(logTag, "Scheduling alarm for $time with setAndAllowWhileIdle()")
                alarmManager.setAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        time.millis,
                        PendingIntent.getBroadcast(
                                app, requestCode, intent, PendingIntent.FLAG_IMMUTABLE
                        )
                )
            }
            else -> {
                Log.d(logTag, "Scheduling alarm for $time with set()")
                alarmManager.set(
                        AlarmManager.RTC_WAKEUP,
                        time.millis,
                        PendingIntent.getBroadcast(
                                app, requestCode, intent, PendingIntent.FLAG_IMMUTABLE
                        )
                )
            }
        }
    }

    /**
     * Builds the same PendingIntent that scheduleAlarm built, so AlarmManager removes the matching
     * pending alarm. If none is pending, nothing is removed.
     */
    private fun cancelAlarm(intent: Intent, requestCode: Int) {
        Log.d(logTag, "cancelAlarm")
        alarmManager.cancel(
                PendingIntent.getBroadcast(
                        app, requestCode, intent, PendingIntent.FLAG_IMMUTABLE
                )
        )
    }

    /**
     * The room key travels as an extra, which GameNudgeReceiver reads as "extra_room_key".
     */
    private fun generateGameNudgeIntent(roomKey: String): Intent {
        return Intent(app, GameNudgeReceiver::class.java).apply {
            putExtra("extra_room_key", roomKey)
        }
    }

    fun scheduleGameNudge(roomKey: String, desiredTime: DateTime) {
        Log.d(logTag, "scheduleGameNudge: Scheduling reminder for room ($roomKey)")

        // Find a valid requestCode
        val room = gameRoomManager.search(roomKey) ?: return
        // Folds the id into Int range for the request code; an id of 2147483650 gives 3.
        val requestCode = (room.id % Int.MAX_VALUE).toInt()

        val gameNudgeIntent = generateGameNudgeIntent(roomKey)

        scheduleAlarm(gameNudgeIntent, requestCode, desiredTime)
    }

    fun clearScheduledGameNudge(roomKey: String) {
        Log.d(logTag, "clearScheduledGameNudge: Clearing scheduled reminder for room ($roomKey)")

        val room = gameRoomManager.search(roomKey) ?: return
        val requestCode = (room.id % Int.MAX_VALUE).toInt()

        val gameNudgeIntent = generateGameNudgeIntent(roomKey)
        cancelAlarm(gameNudgeIntent, requestCode)
    }
}
