/*
 * Sends a feedback message and an optional sentiment score to the platform API and reports
 * progress through feedbackSendState. It reports Loading when the call starts, then Success, or an
 * Error carrying the error_try_again string resource, once the response arrives.
 */
package net.evrivan.puma.feedback

import androidx.lifecycle.ViewModel
import net.evrivan.puma.R
import net.evrivan.puma.api.ApiResponse
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import unnamed.PumaPlatformApi

class FeedbackFormViewModel(
    private val platformApi: PumaPlatformApi,
): ViewModel() {

    val feedbackSendState = ObservableDataState()

    fun submitFeedback(message: String, sentiment: Float?) {
        feedbackSendState.update(DataState.Loading())
        // A null sentiment is passed on to the API unchanged.
        platformApi.feedback(message, sentiment).run(this::submitFeedbackCallback)
    }

    private fun submitFeedbackCallback(response: ApiResponse<Int>) {
        when (response) {
            is Success -> feedbackSendState.update(DataState.Success())
            is Failure -> feedbackSendState.update(DataState.Error(R.string.error_try_again))
        }
    }
}
