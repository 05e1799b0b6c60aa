package net.evrivan.puma.feedback

import android.content.BroadcastReceiver

/**
 * Hears net.evrivan.puma.feedback.ACTION_VIDEOCHAT_SUBMIT_FEEDBACK, which the call feedback view
 * models send once the server has taken a rating; the extra "quality" holds the
 * VideochatFeedbackQuality.
 */
abstract class VideochatSubmitFeedbackReceiver : BroadcastReceiver()
