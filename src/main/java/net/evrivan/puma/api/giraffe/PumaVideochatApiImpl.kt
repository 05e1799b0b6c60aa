package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.enums.VideochatEndReason
import net.evrivan.cobra.giraffe.enums.VideochatFeedbackQuality
import net.evrivan.cobra.giraffe.enums.VideochatMode
import net.evrivan.cobra.giraffe.network.VideochatAPI
import net.evrivan.cobra.giraffe.results.VideochatArchiveResult
import net.evrivan.cobra.giraffe.results.VideochatConnectResult
import net.evrivan.cobra.giraffe.results.VideochatInitiateResult
import net.evrivan.cobra.giraffe.results.VideochatStatusResult
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

class PumaVideochatApiImpl(private val apiContext: ApiContext, private val logoutHandler: LogoutHandler) : PumaVideochatApi {
    override fun initiate(
        targetUser: Int,
        mode: VideochatMode
    ): ApiHandler<VideochatInitiateResult> {
        val apiHandler = ApiHandler<VideochatInitiateResult>(logoutHandler)
        apiHandler.setApiCall {
            VideochatAPI.InitiateAsync(
                apiContext.userContext,
                "puma",
                targetUser,
                mode,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun answer(key: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideochatAPI.AnswerAsync(
                apiContext.userContext,
                key,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun decline(key: String, reason: VideochatEndReason): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideochatAPI.DeclineAsync(
                apiContext.userContext,
                key,
                reason,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun declineSync(key: String, reason: VideochatEndReason) {
        VideochatAPI.Decline(apiContext.userContext, key, reason)
    }

    override fun end(key: String, reason: VideochatEndReason): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideochatAPI.EndAsync(
                apiContext.userContext,
                key,
                reason,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun endSync(key: String, reason: VideochatEndReason) {
        VideochatAPI.End(apiContext.userContext, key, reason)
    }

    override fun archiveStart(key: String): ApiHandler<VideochatArchiveResult> {
        val apiHandler = ApiHandler<VideochatArchiveResult>(logoutHandler)
        apiHandler.setApiCall {
            VideochatAPI.ArchiveStartAsync(
                apiContext.userContext,
                key,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * key is the connect token from the call link; /videochat/connect sends no session.
     */
    override fun connect(key: String): ApiHandler<VideochatConnectResult> {
        val apiHandler = ApiHandler<VideochatConnectResult>(logoutHandler)
        apiHandler.setApiCall {
            VideochatAPI.Connect(
                apiContext.userContext,
                key,
                "puma",
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun response(key: String, message: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideochatAPI.ResponseAsync(
                apiContext.userContext,
                key,
                message,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun status(key: String): ApiHandler<VideochatStatusResult> {
        val apiHandler = ApiHandler<VideochatStatusResult>(logoutHandler)
        apiHandler.setApiCall {
            VideochatAPI.StatusAsync(
                apiContext.userContext,
                key,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun updateFeedbackConfig(enabled: Boolean): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideochatAPI.UpdateFeedbackConfigAsync(
                apiContext.userContext,
                "puma",
                enabled,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun submitFeedback(
        key: String,
        quality: VideochatFeedbackQuality?,
        flagAudio: Boolean?,
        flagVideo: Boolean?,
        flagSkip: Boolean?,
        flagClose: Boolean?
    ): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideochatAPI.SubmitFeedbackAsync(
                apiContext.userContext,
                key,
                "puma",
                quality,
                flagAudio,
                flagVideo,
                flagSkip,
                flagClose,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }
}
