/*
 * A compact voice-comment player. A tap either pauses the playing media, resumes a prepared
 * player, or builds a MediaPlayer and prepares it asynchronously behind a progress bar until
 * onPrepared starts playback. Each start or new preparation sends a local broadcast carrying the
 * media URI, and receivers holding a different URI pause. While audio plays, a self-reposting
 * runnable refreshes the time label every second. Detaching from the window unregisters the
 * receiver and releases the player.
 */
package net.evrivan.puma.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import net.evrivan.puma.R
import net.evrivan.puma.extensions.getDrawableCompat
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.extensions.toTimeString

class AudioCommentPlayer : FrameLayout {

  private val layout: ConstraintLayout = LayoutInflater.from(context).inflate(R.layout.audio_comment_player, null) as ConstraintLayout
  private var isPrepared: Boolean = false
  private var mediaUri: Uri? = null
  private var mediaPlayer: MediaPlayer? = null
  /**
   * Milliseconds derived by setDuration; it is shown in the time label until playback starts
   * replacing it.
   */
  private var duration: Long? = 0

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

  // Pauses this player when another player announces that it started playing different media
  var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      if (intent.action == STOP_PLAYING_VOICE_COMMENTS) {
        val s = intent.getStringExtra("media")
        // A player ignores its own broadcast because the URIs match. With no URL set, toString on
        // the null URI gives "null".
        if (s != null && !s.equals(mediaUri.toString())) {
          pause()
        }
      }
    }
  }

  init {
    addView(layout)
    layout.findViewById<ConstraintLayout>(R.id.clCommentAudioButton).setOnClickListener { onClick() }
    LocalBroadcastManager.getInstance(context).registerReceiver(
        broadcastReceiver,
        IntentFilter(STOP_PLAYING_VOICE_COMMENTS)
    )
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    LocalBroadcastManager.getInstance(context)
        .unregisterReceiver(broadcastReceiver)
    // stop can throw IllegalStateException in some player states. It is swallowed so that
    // resetPlayer still releases the player.
    try {
      mediaPlayer?.stop()
    } catch (e:Exception){

    }
    resetPlayer()
  }

  fun setMediaUrl(url:String?) {
    url?.let { mediaUri = Uri.parse(it) }
  }

  fun setDuration(seconds: Float?) {
    seconds?.let {
      // For example, 2.5 seconds becomes 2500 ms before formatting.
      duration = (seconds * 1000).toLong()
      layout.findViewById<AppCompatTextView>(R.id.tvCommentAudioTime).text = duration?.toTimeString()
    }
  }

  private fun onClick() {
    try {
      // If a player exists but is still preparing, none of the branches match, so the tap does
      // nothing.
      if (mediaPlayer?.isPlaying == true) {
        pause()
      } else {
        if (isPrepared) {
          start()
          sendStopVoiceCommentsBroadcast()
        } else if (mediaPlayer == null) {
          toggleLoading(true)
          mediaPlayer = MediaPlayer()
          // With no URL set, !! throws, and the catch below resets the view to its idle state.
          mediaPlayer?.setDataSource(context, mediaUri!!)
          mediaPlayer?.setScreenOnWhilePlaying(true)
          mediaPlayer?.setOnPreparedListener { onPrepared() }
          mediaPlayer?.setOnCompletionListener { setPlayingState(false) }
          // Returning true marks the error as handled, so the completion listener is not also
          // invoked.
          mediaPlayer?.setOnErrorListener { _, _, _ -> resetPlayer(); true }
          mediaPlayer?.prepareAsync()
          // The broadcast is sent when preparation begins, so other players pause before this one
          // is audible.
          sendStopVoiceCommentsBroadcast()
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
      resetPlayer()
    }
  }

  private fun resetPlayer() {
    // After release the instance is unusable, so it is nulled and the next tap builds a fresh
    // player.
    mediaPlayer?.release()
    mediaPlayer = null
    isPrepared = false
    toggleLoading(false)
    setPlayingState(false)
  }

  private fun onPrepared() {
    start()
    toggleLoading(false)
    // Once this flag is set, later taps resume the existing player instead of rebuilding it.
    isPrepared = true
  }

  private fun start() {
    mediaPlayer?.start()
    setPlayingState(true)
    // Starts the label refresh loop, which keeps reposting itself while playback continues.
    updateTimeRunnable.run()
  }

  private fun pause() {
    if (!isPrepared) {
      // A pause during preparation cannot pause the player, so it discards it instead. This
      // cancels loading, and the icons return to play.
      resetPlayer()
      return
    }
    mediaPlayer?.pause()
    setPlayingState(false)
  }

  private fun toggleLoading(mode: Boolean) {
    if (mode) {
      layout.findViewById<AppCompatImageView>(R.id.ivCommentAudioButton)
          .hide()
      layout.findViewById<ProgressBar>(R.id.pbCommentAudio)
          .show()
    } else {
      layout.findViewById<ProgressBar>(R.id.pbCommentAudio)
          .hide()
      layout.findViewById<AppCompatImageView>(R.id.ivCommentAudioButton)
          .show()
    }
  }

  private fun setPlayingState(mode: Boolean) {
    val icon = if (mode) R.drawable.ic_pause_white_24dp else R.drawable.ic_play_arrow_white_24dp
    layout.findViewById<AppCompatImageView>(R.id.ivCommentAudioButton)
        .setImageDrawable(context.getDrawableCompat(icon))
  }

  private fun sendStopVoiceCommentsBroadcast() {
    val intent = Intent()
    intent.action = STOP_PLAYING_VOICE_COMMENTS
    intent.putExtra("media", mediaUri.toString())
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
  }

  /**
   * The runnable reposts itself on the time label every 1000 ms. It stops on the first run where
   * playback is not active, and an exception from isPlaying counts as not playing.
   */
  private val updateTimeRunnable = object : Runnable {
    override fun run() {
      val isPlaying = try {
        mediaPlayer?.isPlaying
      } catch (e: Exception){
        false
      }
      if (isPlaying == true) {
        layout.findViewById<TextView>(R.id.tvCommentAudioTime).text = mediaPlayer?.currentPosition?.toLong()?.toTimeString()
        layout.findViewById<AppCompatTextView>(R.id.tvCommentAudioTime).postDelayed(this, 1000)
      } else {
        layout.findViewById<AppCompatTextView>(R.id.tvCommentAudioTime).removeCallbacks(this)
      }
    }
  }

  companion object {
    /**
     * The same action string is used to send the broadcast and to filter the receiver.
     */
    const val STOP_PLAYING_VOICE_COMMENTS = "net.evrivan.puma.STOPVC"
  }
}
