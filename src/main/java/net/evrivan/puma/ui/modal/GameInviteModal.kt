/*
 * Shows a cancelable dialog for one game room: an invitation with the inviter's first name in
 * bold, or a waiting message once the room is already accepted. The accept button logs the view,
 * opens GamesWebViewActivity at the URL the room builds from orangutanBaseUrl, then calls
 * markAccepted off the main thread and dismisses. The decline button logs a dismissal and makes
 * the same markAccepted call before dismissing. A press outside the window's hit rectangle cancels
 * the dialog.
 */
package net.evrivan.puma.ui.modal

import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.widget.Button
import android.widget.TextView
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.db.gamerooms.GameRoom
import net.evrivan.puma.managers.GameRoomManager
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.web.GamesWebViewActivity

class GameInviteModal(val activity: BaseActivity,
                      val gameRoomManager: GameRoomManager,
                      val room: GameRoom,
                      val orangutanBaseUrl: String,
                      val analyticsManager: AnalyticsManager)
    : Modal(activity) {

    override var layoutId: Int = R.layout.game_invite_dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        // room.accepted picks the message, and only the invite message contains the inviter's
        // name, so the bold span below is applied in that branch alone.
        val inviteText = if (room.accepted) {
            activity.getString(R.string.game_waiting_notification_text)
        } else {
            activity.getString(R.string.game_invite_msg_generic, room.inviterFirstName)
        }
        val spannableString = SpannableStringBuilder(inviteText)
        if (!room.accepted) {
            // The span covers the first occurrence of inviterFirstName in the formatted text, end
            // exclusive; for example, a name of 3 characters found at index 10 bolds characters 10
            // through 12.
            spannableString.setSpan(StyleSpan(Typeface.BOLD),
                                    inviteText.indexOf(room.inviterFirstName),
                                    inviteText.indexOf(room.inviterFirstName) + room.inviterFirstName.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        findViewById<TextView>(R.id.tv_game_invite_dialog_text_1).text = spannableString
        findViewById<Button>(R.id.btnAcceptGameInvite).setOnClickListener { onClickPlayGame() }
        findViewById<Button>(R.id.btnDeclineGameInvite).setOnClickListener { onClickDecline() }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so one press outside is enough to cancel, and the event is
        // still passed to the superclass afterwards.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val dialogBounds = Rect()
            // getHitRect gives the decor view's bounds, which are compared with the event's x and
            // y truncated to whole pixels.
            window!!.decorView.getHitRect(dialogBounds)
            if (!dialogBounds.contains(event.x.toInt(), event.y.toInt())) {
                cancel()
            }
        }
        return super.onTouchEvent(event)
    }

    private fun onClickPlayGame() {
        analyticsManager.logGameInvitationView()

        val intent = Intent(activity, GamesWebViewActivity::class.java)
        intent.putExtra("extra_url", room.getUrl(orangutanBaseUrl))
        activity.startActivity(intent)

        // markAccepted runs on a background thread, so the new activity starts and the dialog
        // dismisses without waiting for it.
        onBackgroundThread {
            gameRoomManager.markAccepted(room.room)
        }

        dismiss()
    }

    private fun onClickDecline() {
        analyticsManager.logGameInvitationDismiss()

        // Declining records the room through the same markAccepted call as accepting.
        onBackgroundThread {
            gameRoomManager.markAccepted(room.room)
        }

        dismiss()
    }
}
