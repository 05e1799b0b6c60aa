/*
 * Shows a screen where the user rates a finished video call as bad, okay or good, can flag audio
 * or video problems, and then sends, dismisses or opts out of future prompts. The Twilio intent
 * extra chooses the target of every submission: VideocallFeedbackViewModel, which also receives
 * the identity, or VideochatFeedbackViewModel. A rating tap sets selectedQuality and enables the
 * send buttons, and the send path reads that value. Each submission runs inside
 * onBackgroundThread, and the activity finishes right after starting it, without waiting for a
 * result.
 */
package net.evrivan.puma.feedback

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import net.evrivan.cobra.giraffe.enums.VideochatFeedbackQuality
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.databinding.ActivityVideochatFeedbackBinding
import net.evrivan.puma.extensions.getColorCompat
import net.evrivan.puma.util.onBackgroundThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideochatFeedbackActivity : BaseActivity() {

    private lateinit var binding: ActivityVideochatFeedbackBinding
    private val viewModel: VideochatFeedbackViewModel by viewModel()
    private val viewModelVideocall: VideocallFeedbackViewModel by viewModel()

    /**
     * Falls back to an empty string when the extra is missing. Being lazy, it is read from the
     * intent on first use, not at construction.
     */
    private val chatId by lazy {
        intent.getStringExtra(EXTRA_CHAT_ID) ?: ""
    }

    /**
     * An absent extra counts as false, which routes every submission through the non-Twilio view
     * model.
     */
    private val isTwilio by lazy {
        intent.getBooleanExtra(EXTRA_IS_TWILIO, false)
    }

    /**
     * Only the Twilio path sends this value; it defaults to an empty string like chatId.
     */
    private val identity by lazy {
        intent.getStringExtra(EXTRA_IDENTITY) ?: ""
    }

    /**
     * Only the quality button handler assigns this, so the send methods depend on a rating having
     * been tapped first.
     */
    private lateinit var selectedQuality: VideochatFeedbackQuality

    /**
     * The bottom and toolbar send buttons share one click action and are enabled together.
     */
    private val sendButtons: Array<AppCompatButton> by lazy {
        arrayOf(
            binding.btnVideochatFeedbackSend,
            binding.btnVideochatFeedbackToolbarSend
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityVideochatFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()
        // Before any rating, the problem checkboxes start disabled and unchecked, with gray
        // labels.
        toggleQualityCheckboxControls(false)
        setupQualitySelector()
        sendButtons.forEach { button ->
            button.setOnClickListener {
                onClickSend()
            }
        }
        binding.btnDontAskAgain.setOnClickListener {
            onClickDontAskAgain()
        }
    }

    /**
     * The home button, shown as a clear icon, submits with hangup set and no rating, then closes.
     * Other menu items fall through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if(isTwilio) {
                onBackgroundThread {
                    viewModelVideocall.submitFeedback(
                        chatId = chatId,
                        identity = identity,
                        hangup = true
                    )
                }
            }else{
                onBackgroundThread {
                    viewModel.submitFeedback(
                        chatId = chatId,
                        hangup = true
                    )
                }
            }
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * finish() runs straight after the background submission starts, so the screen closes without
     * waiting for it.
     */
    private fun onClickSend() {
        if (isTwilio) {
            sendFeedbackV2()
        } else {
            sendFeedbackV1()
        }
        finish()
    }

    private fun sendFeedbackV2() =
        onBackgroundThread {
            viewModelVideocall.submitFeedback(
                chatId = chatId,
                identity = identity,
                selectedQuality,
                binding.cbVideochatFeedbackQualityAudio.isChecked,
                binding.cbVideochatFeedbackQualityVideo.isChecked
            )
        }

    private fun sendFeedbackV1() =
        onBackgroundThread {
            viewModel.submitFeedback(
                chatId, selectedQuality,
                binding.cbVideochatFeedbackQualityAudio.isChecked,
                binding.cbVideochatFeedbackQualityVideo.isChecked
            )
        }

    /**
     * Both branches show the same confirmation dialog and differ only in which view model records
     * the opt-out. Cancel just dismisses the dialog.
     */
    private fun onClickDontAskAgain() {
        if (!isTwilio) {
            AlertDialog.Builder(this)
                .setTitle(R.string.disable_video_call_feedback)
                .setMessage(R.string.disable_video_call_feedback_message)
                .setPositiveButton(R.string.disable) { _, _ ->
                    onBackgroundThread {
                        viewModel.submitDontAskAgain(chatId)
                    }
                    finish()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            AlertDialog.Builder(this)
                .setTitle(R.string.disable_video_call_feedback)
                .setMessage(R.string.disable_video_call_feedback_message)
                .setPositiveButton(R.string.disable) { _, _ ->
                    onBackgroundThread {
                        viewModelVideocall.submitDontAskAgain(
                            chatId = chatId,
                            identity = identity
                        )
                    }
                    finish()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }


    /**
     * Passing true gives the labels the dark colour and enables both checkboxes. Passing false
     * grays the labels, disables the checkboxes and clears their ticks, so a cleared box is sent
     * as false.
     */
    private fun toggleQualityCheckboxControls(enabled: Boolean) {
        arrayOf(
            binding.tvVideochatFeedbackImprovement,
            binding.tvVideochatFeedbackQualityAudio,
            binding.tvVideochatFeedbackQualityVideo
        ).forEach { textView ->
            textView.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (enabled) R.color.dark_primary else R.color.gray
                )
            )
        }
        arrayOf(
            binding.cbVideochatFeedbackQualityAudio,
            binding.cbVideochatFeedbackQualityVideo
        ).forEach { checkbox ->
            checkbox.apply {
                isEnabled = enabled
                if (!enabled) {
                    isChecked = false
                }
            }
        }
    }

    /**
     * The home indicator is replaced with a clear icon, and the status bar takes the feedback blue
     * colour.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.tbVideochatFeedback)
        supportActionBar?.setTitle(R.string.video_call_feedback_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_clear_white_24)
        window.statusBarColor = ContextCompat.getColor(this, R.color.videochat_feedback_blue)
    }

    /**
     * All three rating buttons share one listener. It highlights the tapped button, unhighlights
     * the other two and stores the matching quality. Bad and Okay enable the problem checkboxes,
     * while Good disables and clears them. For example, tapping Bad, ticking Audio and then
     * tapping Good leaves selectedQuality as GOOD, and both problem flags are sent as false.
     */
    private fun setupQualitySelector() {
        arrayOf(
            binding.btnVideochatFeedbackQualityBad,
            binding.btnVideochatFeedbackQualityOkay,
            binding.btnVideochatFeedbackQualityGood
        ).forEach { button ->
            button.setOnClickListener {
                // The cast holds because this listener is attached only to the three
                // AppCompatButton rating buttons.
                it as AppCompatButton
                // Activate the send buttons only once the user makes a selection
                sendButtons.forEach { button ->
                    button.isEnabled = true
                }
                setQualityButtonState(it, true)
                if (it == binding.btnVideochatFeedbackQualityBad) {
                    selectedQuality = VideochatFeedbackQuality.BAD
                    setQualityButtonState(binding.btnVideochatFeedbackQualityOkay, false)
                    setQualityButtonState(binding.btnVideochatFeedbackQualityGood, false)
                    toggleQualityCheckboxControls(true)
                } else if (it == binding.btnVideochatFeedbackQualityOkay) {
                    selectedQuality = VideochatFeedbackQuality.OK
                    setQualityButtonState(binding.btnVideochatFeedbackQualityBad, false)
                    setQualityButtonState(binding.btnVideochatFeedbackQualityGood, false)
                    toggleQualityCheckboxControls(true)
                } else if (it == binding.btnVideochatFeedbackQualityGood) {
                    selectedQuality = VideochatFeedbackQuality.GOOD
                    setQualityButtonState(binding.btnVideochatFeedbackQualityOkay, false)
                    setQualityButtonState(binding.btnVideochatFeedbackQualityBad, false)
                    toggleQualityCheckboxControls(false)
                }
            }
        }
    }

    /**
     * A selected button gets the selected background and text colours. An unselected one gets a
     * transparent background and the unselected text colour.
     */
    private fun setQualityButtonState(button: AppCompatButton, selected: Boolean) {
        button.apply {
            setBackgroundColor(
                this@VideochatFeedbackActivity.getColorCompat(
                    if (selected) {
                        R.color.videochat_feedback_quality_background_selected
                    } else {
                        R.color.transparent
                    }
                )
            )
            setTextColor(
                this@VideochatFeedbackActivity.getColorCompat(
                    if (selected) {
                        R.color.videochat_feedback_quality_text_selected
                    } else {
                        R.color.videochat_feedback_quality_text_unselected
                    }
                )
            )
        }
    }

    /**
     * Intent extra keys that the launching code must fill in: chat id, the Twilio flag, and the
     * identity used on the Twilio path.
     */
    companion object {
        const val EXTRA_CHAT_ID = "extra_chat_id"
        const val EXTRA_IS_TWILIO = "extra_is_twilio"
        const val EXTRA_IDENTITY = "extra_identity"
    }

}
