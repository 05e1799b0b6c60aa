package net.evrivan.puma.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import net.evrivan.puma.workers.GameNudgeWorker

/**
 * Target of the alarm that PumaAlarmManager schedules for a waiting game room. The check itself
 * needs the network, so it is handed to GameNudgeWorker.
 */
class GameNudgeReceiver : BroadcastReceiver() {
    private val logTag = "GameNudgeReceiver"

    override fun onReceive(context: Context, intent: Intent) {
        // An alarm without a room key has nothing to check.
        val roomKey = intent.getStringExtra(EXTRA_ROOM_KEY) ?: return
        Log.d(logTag, "Game nudge alarm for room $roomKey")

        val request = OneTimeWorkRequest.Builder(GameNudgeWorker::class.java)
            .setInputData(Data.Builder().putString(GameNudgeWorker.ROOM_KEY, roomKey).build())
            .build()
        WorkManager.getInstance(context).enqueue(request)
    }

    companion object {
        const val EXTRA_ROOM_KEY = "extra_room_key"
    }
}
