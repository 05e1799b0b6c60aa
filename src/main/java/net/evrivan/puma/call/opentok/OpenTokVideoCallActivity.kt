package net.evrivan.puma.call.opentok

import android.os.Bundle
import android.view.View
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.call.Connected
import net.evrivan.puma.call.Disconnected
import net.evrivan.puma.call.OpenTokCallback
import net.evrivan.puma.call.PendingVideoCallActivity
import net.evrivan.puma.databinding.ActivityOpentokVideoCallBinding
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.startVideochatFeedbackActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen of an OpenTok video chat. Started by PendingVideoCallActivity (outgoing, with the callee's
 * extras) or from an incoming call (EXTRA_INCOMING); both give the chat's id, session, token and
 * api key.
 */
class OpenTokVideoCallActivity : BaseActivity() {

    private val viewModel: OpenTokViewModel by viewModel()
    private val videoCallManager: VideoCallManager by inject()
    private val picassoManager: PicassoManager by inject()

    private lateinit var binding: ActivityOpentokVideoCallBinding

    private val chatId by lazy { intent.getStringExtra(EXTRA_CHAT_ID) ?: "" }
    private val requestFeedback by lazy { intent.getBooleanExtra(EXTRA_REQUEST_FEEDBACK, false) }
    private val closePuma by lazy { intent.getBooleanExtra(EXTRA_CLOSE_PUMA, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOpentokVideoCallBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val call = videoCallManager.call
        binding.tvCalleeName.text = intent.getStringExtra(PendingVideoCallActivity.EXTRA_FIRST_NAME) ?: call?.name
        (intent.getStringExtra(PendingVideoCallActivity.EXTRA_MEDIA) ?: call?.mediaKey)?.let {
            picassoManager.loadMediaKey(it, "480s.jpg").into(binding.ivCallee)
        }
        binding.btnEndCall.setOnClickListener { viewModel.endCall() }

        viewModel.onCallback = ::onCallback
        viewModel.start(chatId, intent.getBooleanExtra(EXTRA_INCOMING, false))
    }

    override fun onBackPressed() {
        viewModel.endCall()
    }

    private fun onCallback(event: OpenTokCallback) {
        when (event) {
            is Connected -> binding.pbLoadingContact.visibility = View.GONE
            is Disconnected -> {
                if (requestFeedback && viewModel.feedbackEnabled) startVideochatFeedbackActivity(chatId)
                if (closePuma) finishAndRemoveTask() else finish()
            }
            else -> {}
        }
    }

    companion object {
        const val EXTRA_CHAT_ID = "extra_chat_id"
        const val EXTRA_SESSION_ID = "extra_session_id"
        const val EXTRA_TOKEN = "extra_token"
        const val EXTRA_API_KEY = "extra_api_key"
        const val EXTRA_REQUEST_FEEDBACK = "extra_request_feedback"
        const val EXTRA_INCOMING = "extra_incoming"
        const val EXTRA_CLOSE_PUMA = "extra_close_puma"
    }
}
