/*
 * A floating action button tinted dark green that can blink between dark and bright green.
 * flashButton starts a Timer whose background task posts each tint swap onto the view's thread,
 * and cancelFlash stops the timer and restores dark green. setButtonState switches between enabled
 * and a grey disabled tint, and isButtonDark tracks which colour the next tick replaces.
 */
package net.evrivan.puma.call.twilio

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.util.Timer
import java.util.TimerTask

class PlayTogetherButton : FloatingActionButton {

    /**
     * Non-null only while flashing; a cancelled Timer cannot be rescheduled, so cancelFlash nulls
     * it and the next flashButton creates a fresh one.
     */
    private var flashTimer: Timer? = null
    /**
     * Starts false even though the initial tint is dark, so the first tick reapplies dark green.
     */
    private var isButtonDark = false

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        backgroundTintList = ColorStateList.valueOf(PLAY_TOGETHER_DARK_GREEN)
    }

    fun flashButton() {
        // don't double call
        if (flashTimer != null) {
            return
        }

        flashTimer = Timer()

        flashTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // needs to be set on view's UI thread
                post {
                    isButtonDark = if (isButtonDark) {
                        backgroundTintList = ColorStateList.valueOf(PLAY_TOGETHER_BRIGHT_GREEN)
                        false
                    } else {
                        backgroundTintList = ColorStateList.valueOf(PLAY_TOGETHER_DARK_GREEN)
                        true
                    }
                }
            }
        }, 0, 1000)
    }

    fun cancelFlash() {
        flashTimer?.cancel()
        flashTimer = null

        // needs to be set on view's UI thread
        post {
            backgroundTintList = ColorStateList.valueOf(PLAY_TOGETHER_DARK_GREEN)
            isButtonDark = false
        }
    }

    fun setButtonState(enabled: Boolean) {
        if (enabled) {
            isEnabled = true
            backgroundTintList = ColorStateList.valueOf(PLAY_TOGETHER_DARK_GREEN)
        } else {
            isEnabled = false
            backgroundTintList = ColorStateList.valueOf(PLAY_TOGETHER_DISABLED)
        }
    }

    companion object {
        private val PLAY_TOGETHER_DARK_GREEN = Color.rgb(20, 133, 97)
        private val PLAY_TOGETHER_BRIGHT_GREEN = Color.rgb(35, 163, 19)
        private val PLAY_TOGETHER_DISABLED = Color.rgb(116, 116, 116)
    }
}
