/*
 * Shows a thanks screen whose body text comes from the required EXTRA_SOURCE extra, with the
 * longer description used only for feed feedback. Its close button runs the same back handling as
 * the system back key.
 */
package net.evrivan.puma.feedback

import android.os.Bundle
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.databinding.ActivityFeedbackThanksBinding

class FeedbackThanksActivity : BaseActivity() {

    private lateinit var binding: ActivityFeedbackThanksBinding

    companion object {
        const val EXTRA_SOURCE = "extra_source"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackThanksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra makes this non-null cast throw.
        val source = intent.getSerializableExtra(EXTRA_SOURCE) as Feedback.Source
        if (source == Feedback.Source.FEED) {
            binding.tvBody.setText(R.string.feedback_thanks_description_long)
        } else {
            binding.tvBody.setText(R.string.feedback_thanks_description)
        }

        binding.btnCloseFeedback.setOnClickListener {
            onBackPressed()
        }
    }
}
