/*
 * Schedules when an in-app feedback prompt is due, and stores every value in the preferences
 * manager. The show date is a millisecond timestamp. Before the first feedback is completed, it is
 * set from the "first" delay in minutes; after that, it comes from the "subsequent" delay. When a
 * configured delay changes, only the delay for the current phase adjusts the pending date. A null
 * delay clears the date, which stops the prompt. The rating dialog opens the store listing and
 * logs the view, tap or decline.
 */
package net.evrivan.puma.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import java.util.Calendar
import kotlin.math.sign
import net.evrivan.puma.R
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.managers.PrefsManager

class FeedbackUtil(private val prefsManager: PrefsManager, private val analyticsManager: AnalyticsManager) {

    /**
     * Both new delays are always stored. The show date only moves for the delay of the current
     * phase, depending on whether the first feedback is completed.
     */
    fun determineResetDate(firstDelayMinutes: Long?, subsequentDelayMinutes: Long?) {
        val firstTime = prefsManager.feedbackFirstTime
        val subsequentTime = prefsManager.feedbackSubsequentTime
        if (firstTime != firstDelayMinutes) {
            prefsManager.feedbackFirstTime = firstDelayMinutes
            val didCompleteFirstTime = prefsManager.feedbackDidCompleteFirstTime
            if (!didCompleteFirstTime) {
                updatePerChange(firstTime, firstDelayMinutes) { setFirstShowFeedback() }
            }
        }

        if (subsequentTime != subsequentDelayMinutes) {
            prefsManager.feedbackSubsequentTime = subsequentDelayMinutes
            val didCompleteFirstTime = prefsManager.feedbackDidCompleteFirstTime
            if (didCompleteFirstTime) {
                updatePerChange(subsequentTime, subsequentDelayMinutes) { setNextShowFeedback() }
            }
        }
    }

    /**
     * A null new value clears the date. A null old value schedules a fresh date from now.
     * Otherwise, only a shorter interval changes anything, and a longer interval leaves the
     * pending date where it is.
     */
    private fun updatePerChange(prevValue: Long?, newValue: Long?, function: () -> Unit) {
        if (newValue == null) {
            prefsManager.feedbackShowDate = null
            return
        }

        if (prevValue == null) {
            function.invoke()
            return
        } else {
            // The delta is the old delay minus the new one, in milliseconds. It is positive only
            // when the interval shrank.
            val delta = (prevValue - newValue).toDouble() * 60 * 1000
            val sign = delta.sign

            // When the interval shrank, move a pending show date earlier by the difference
            if (sign == 1.0) {
                val showDateTime = prefsManager.feedbackShowDate ?: 0L

                // A negative difference means the show date is still in the future. A missing date
                // becomes 0, which gives a positive difference and so no change.
                val between = Calendar.getInstance().timeInMillis - showDateTime
                val isNeg = between.toDouble().sign == -1.0
                if (isNeg) {
                    // Because -between equals showDate minus now, this works out to showDate minus
                    // delta. Example: the delay drops from 60 to 30 minutes, so delta is 1,800,000
                    // ms. A date 45 minutes away becomes 15 minutes away, and the result may
                    // already be in the past.
                    val newDateTime = Calendar.getInstance().timeInMillis + (((between*-1) - delta))
                    prefsManager.feedbackShowDate = newDateTime.toLong()
                }
            }
        }
    }

    /**
     * Returns true once the stored date has been reached. With no date, before the first feedback
     * it arms the first timer and returns false, so an early call starts the countdown. After the
     * first feedback, no date always yields false.
     */
    fun determineShowFeedback(): Boolean {
        val showFeedbackDate = prefsManager.feedbackShowDate
        if (showFeedbackDate != null) {
            return showFeedbackDate <= Calendar.getInstance().timeInMillis
        }
        val didCompleteFirstTime = prefsManager.feedbackDidCompleteFirstTime
        if (!didCompleteFirstTime) {
            setFirstShowFeedback()
        }

        return false
    }

    fun setFirstShowFeedback() {
        val firstTime = prefsManager.feedbackFirstTime
        if (firstTime == null) {
            prefsManager.feedbackShowDate = null
        } else {
            val showDate = Calendar.getInstance().timeInMillis + (firstTime * 60 * 1000)
            prefsManager.feedbackShowDate = showDate
        }
    }

    fun setNextShowFeedback() {
        val subsequentTime = prefsManager.feedbackSubsequentTime
        if (subsequentTime == null) {
            prefsManager.feedbackShowDate = null
        } else {
            val showDate = Calendar.getInstance().timeInMillis + ( subsequentTime * 60 * 1000)
            prefsManager.feedbackShowDate = showDate
        }
    }

    fun didCompleteFirstFeedback() {
        prefsManager.feedbackDidCompleteFirstTime = true
    }

    /**
     * Logs the dialog view right after showing it. The buttons log a tap or a decline.
     */
    fun displayStoreRatingDialog(ctx: Context) {
        val d = AlertDialog.Builder(ctx, R.style.AlertDialogFeedback)
                .setTitle(R.string.rate_gp_title)
                .setMessage(R.string.rate_gp_message)
                .setPositiveButton(R.string.rate_gp_up) { _, _ ->
                    val uri = Uri.parse("market://details?id=" + ctx.packageName)
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                    }
                    // The tap is logged before the launch, so it is counted even if the fallback
                    // runs. If the market URI cannot be started, the store page opens by web URL
                    // instead.
                    try {
                        analyticsManager.logAppStoreTap()
                        ctx.startActivity(goToMarket)
                    } catch (e: Exception) {
                        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + ctx.packageName)))
                    }
                }
                .setNegativeButton(R.string.rate_gp_close) { _, _ -> analyticsManager.logAppStoreDecline() }
                .create()
        d.show()
        analyticsManager.logAppStoreView()
    }

    companion object {
        const val CELL_FEED_POSITION: Int = 4
    }
}
