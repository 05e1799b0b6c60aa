/*
 * Shows a free-text feedback form that keeps its submit button disabled while the text is blank.
 * On submit it prefixes the text with a greeting and the chosen sentiment, hands it to
 * FeedbackFormViewModel on a background thread, starts the thanks action and finishes. The
 * launching intent must carry EXTRA_SOURCE as a Feedback.Source, because onCreate and
 * submitFeedback cast it without a null check; EXTRA_FEEDBACK_SENTIMENT is optional. Result codes
 * 107, 108 and 109 tell the caller whether the form was closed, submitted, or submitted with
 * ABSOLUTELY.
 */
package net.evrivan.puma.feedback

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.databinding.ActivityFeedbackFormBinding
import net.evrivan.puma.startFeedbackThanksAction
import net.evrivan.puma.util.FeedbackUtil
import net.evrivan.puma.util.listeners.TextWatcherAdapter
import net.evrivan.puma.util.onBackgroundThread
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackFormActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackFormBinding

    private val viewModel by viewModel<FeedbackFormViewModel>()

    companion object {
        const val EXTRA_SOURCE = "extra_source"
        const val EXTRA_FEEDBACK_SENTIMENT = "extra_feedback_sentiment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.btnSubmitFeedback.setOnClickListener {
            submitFeedback()
        }

        // Starts disabled because the watcher only fires on changes; whitespace-only text disables
        // it again.
        binding.btnSubmitFeedback.isEnabled = false
        val watcher = TextWatcherAdapter().apply {
            onTextChanged = {
                binding.btnSubmitFeedback.isEnabled = !it.isNullOrBlank()
            }
        }
        binding.etFeedback.addTextChangedListener(watcher)
        etScroll()

        val source = intent.getSerializableExtra(EXTRA_SOURCE) as Feedback.Source
        when (source) {
            Feedback.Source.FEED ->  analyticsManager.logFeedbackFormFeedStart()
            Feedback.Source.ADMIN -> analyticsManager.logFeedbackFormAdminStart()
            Feedback.Source.SETTINGS -> analyticsManager.logFeedbackFormSettingsStart()
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Confirmation is asked only when something has been typed; both paths set result 107
        // before the default back handling finishes the activity.
        if (!binding.etFeedback.text.isNullOrEmpty()) {
            val dialog = AlertDialog.Builder(this, R.style.AlertDialogFeedback)
                .setTitle(R.string.are_you_sure)
                .setMessage(R.string.feedback_are_you_sure)
                .setPositiveButton(R.string.feedback_close) { _, _ ->
                    setResult(107)
                    super.onBackPressed()
                }
                .setNegativeButton(R.string.cancel, null)
                .create()

            dialog.show()
        } else {
            setResult(107)
            super.onBackPressed()
        }
    }

    private fun etScroll() {
        binding.etFeedback.setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // While the field has focus, the parent is told not to intercept touches, so drags
                // scroll the text inside the field. An ACTION_SCROLL event hands interception back
                // to the parent and is consumed. Returning false lets the EditText handle the
                // touch as usual.
                if (binding.etFeedback.hasFocus()) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_SCROLL -> {
                            v.parent.requestDisallowInterceptTouchEvent(false)
                            return true
                        }
                    }
                }
                return false
            }
        })
    }

    private fun submitFeedback() {
        // With a sentiment, the sent text becomes subject + ": " + sentiment label + ", " + typed
        // text; without one, only the trimmed text is sent and sentimentValue stays null.
        var feedback = binding.etFeedback.text.toString().trim()
        val sentiment = intent.getSerializableExtra(EXTRA_FEEDBACK_SENTIMENT) as? Feedback.Sentiment
        val source = intent.getSerializableExtra(EXTRA_SOURCE) as Feedback.Source
        if (feedback.isNotEmpty()) {
            val sentimentValue = sentiment?.value()
            if (sentiment != null) {
                val name = prefsManager.currentUser?.firstName
                val subject =
                    if (name.isNullOrEmpty()) getString(R.string.feedback_card_title_no_name)
                    else getString(R.string.feedback_card_title_name, name)
                val message = subject + ": " + getString(sentiment.text()) + ", "
                feedback = message + feedback
            }

            // The activity finishes right after this without waiting for feedbackSendState, so the
            // send outcome is never shown on this screen.
            onBackgroundThread {
                viewModel.submitFeedback(feedback, sentimentValue)
            }

            // Only feedback from the feed updates the FeedbackUtil scheduling state.
            if (source == Feedback.Source.FEED) {
                FeedbackUtil(prefsManager, analyticsManager).setNextShowFeedback()
                FeedbackUtil(prefsManager, analyticsManager).didCompleteFirstFeedback()
            }

            startFeedbackThanksAction(source)

            // 109 only for ABSOLUTELY; any other sentiment, or none, gives 108.
            if (sentiment == Feedback.Sentiment.ABSOLUTELY) {
                setResult(109)
            } else {
                setResult(108)
            }

            when (source) {
                Feedback.Source.FEED ->  analyticsManager.logFeedbackFormFeedSubmit()
                Feedback.Source.ADMIN -> analyticsManager.logFeedbackFormAdminSubmit()
                Feedback.Source.SETTINGS -> analyticsManager.logFeedbackFormSettingsSubmit()
            }

            finish()
        }
    }
}
