/*
 * Adapts VideocallAPI to PumaVideocallApi. Each asynchronous method builds a new ApiHandler that
 * holds the shared logoutHandler. It then registers a lambda that calls the matching VideocallAPI
 * Async function with apiContext.userContext and the method's arguments, and returns the handler
 * to the caller. That Async call receives apiHandler.giraffeCallback(), so its outcome is routed
 * back into the same handler the caller holds. The only state shared between methods is the two
 * constructor values, and no handler is reused. endSync and declineSync skip ApiHandler entirely
 * and call the non-Async functions directly.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.enums.VideocallEndReason
import net.evrivan.cobra.giraffe.enums.VideochatFeedbackQuality
import net.evrivan.cobra.giraffe.network.VideocallAPI
import net.evrivan.cobra.giraffe.results.InvitableContactsResult
import net.evrivan.cobra.giraffe.results.VideocallInitiateResult
import net.evrivan.cobra.giraffe.results.VideocallJoinResult
import net.evrivan.cobra.giraffe.results.VideocallListParticipantsResult
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

/**
 * apiContext.userContext is read inside each lambda, so the user context used is the one current
 * when the lambda runs, not when the method was called.
 */
class PumaVideocallApiImpl(private val apiContext: ApiContext, private val logoutHandler: LogoutHandler) : PumaVideocallApi {
    override fun initiate(
        targetUser : Int
    ): ApiHandler<VideocallInitiateResult> {
        // A new handler is created for every call. The lambda captures this handler, so
        // giraffeCallback() comes from the same object that is returned. Nothing here invokes
        // VideocallAPI itself; when the registered lambda runs is up to ApiHandler.
        val apiHandler = ApiHandler<VideocallInitiateResult>(logoutHandler)
        apiHandler.setApiCall {
            // The fixed "puma" string is passed only to initiate, join, updateFeedbackConfig and
            // submitFeedback; the other VideocallAPI calls here do not take it.
            VideocallAPI.InitiateAsync(
                apiContext.userContext,
                targetUser,
                "puma",
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * localIdentity may be null and is forwarded unchanged. decline, declineSync and
     * responseDecline also accept null, while listParticipants and end require a non-null
     * identity.
     */
    override fun answer(key: String, localIdentity: String?): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideocallAPI.AnswerAsync(
                apiContext.userContext,
                key,
                localIdentity,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun join(token: String): ApiHandler<VideocallJoinResult> {
        val apiHandler = ApiHandler<VideocallJoinResult>(logoutHandler)
        apiHandler.setApiCall {
            // join is addressed by a token rather than a call key, and "puma" is passed before the
            // token.
            VideocallAPI.JoinAsync(
                apiContext.userContext,
                "puma",
                token,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun listParticipants(key: String, localIdentity: String): ApiHandler<VideocallListParticipantsResult> {
        val apiHandler = ApiHandler<VideocallListParticipantsResult>(logoutHandler)
        apiHandler.setApiCall {
            VideocallAPI.ListParticipantsAsync(
                apiContext.userContext,
                key,
                localIdentity,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun end(key: String, reason: VideocallEndReason, identity: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideocallAPI.EndCallAsync(
                apiContext.userContext,
                key,
                reason,
                identity,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * Calls VideocallAPI.EndCall directly on the calling thread and returns nothing. No ApiHandler
     * is created, logoutHandler is not involved, and any value EndCall returns is ignored.
     * identity may be null here, although end requires it.
     */
    override fun endSync(key: String, reason: VideocallEndReason, identity: String?) {
        VideocallAPI.EndCall(apiContext.userContext, key, reason, identity)
    }

    /**
     * reason may be null here and is forwarded as is, whereas end and endSync require a reason.
     */
    override fun decline(key: String, reason: VideocallEndReason?, localIdentity: String?): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideocallAPI.DeclineAsync(
                apiContext.userContext,
                key,
                reason,
                localIdentity,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * Follows the same direct, unwrapped path as endSync, with the same nullable reason and
     * localIdentity that decline accepts.
     */
    override fun declineSync(key: String, reason: VideocallEndReason?, localIdentity: String?) {
        VideocallAPI.Decline(apiContext.userContext, key, reason, localIdentity)
    }

    override fun responseDecline(key: String, message: String, localIdentity: String?): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideocallAPI.ResponseDeclinedAsync(
                apiContext.userContext,
                key,
                message,
                localIdentity,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * Identifies the other party by targetPid rather than by the nullable local identity that
     * responseDecline takes.
     */
    override fun responseMissed(key: String, message: String, targetPid: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideocallAPI.ResponseMissedAsync(
                apiContext.userContext,
                key,
                message,
                targetPid,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun invitableContacts(key: String): ApiHandler<InvitableContactsResult> {
        val apiHandler = ApiHandler<InvitableContactsResult>(logoutHandler)
        apiHandler.setApiCall {
            VideocallAPI.InvitableContactsAsync(
                apiContext.userContext,
                key,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * Takes the call key and a targetPid, the same parameter shape that responseMissed uses, minus
     * the message.
     */
    override fun invite(key: String, targetPid: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideocallAPI.InviteAsync(
                apiContext.userContext,
                key,
                targetPid,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun startRecording(key: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideocallAPI.StartRecordingAsync(
                apiContext.userContext,
                key,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun stopRecording(key: String): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideocallAPI.StopRecordingAsync(
                apiContext.userContext,
                key,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    /**
     * This call is not tied to a call key; it sends only the fixed client string and the enabled
     * flag.
     */
    override fun updateFeedbackConfig(enabled: Boolean): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            VideocallAPI.UpdateFeedbackConfigAsync(
                apiContext.userContext,
                "puma",
                enabled,
                apiHandler.giraffeCallback()
            )
        }
        return apiHandler
    }

    override fun submitFeedback(
        videocallKey: String,
        identity: String,
        quality: VideochatFeedbackQuality?,
        flagAudio: Boolean?,
        flagVideo: Boolean?,
        flagSkip: Boolean?,
        flagClose: Boolean?
    ): ApiHandler<Int> {
        val apiHandler = ApiHandler<Int>(logoutHandler)
        apiHandler.setApiCall {
            // Only videocallKey and identity are required. quality and the four flags may each be
            // null and are passed through unchanged, with "puma" inserted between identity and
            // quality.
            VideocallAPI.SubmitFeedbackAsync(
                apiContext.userContext,
                videocallKey,
                identity,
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
