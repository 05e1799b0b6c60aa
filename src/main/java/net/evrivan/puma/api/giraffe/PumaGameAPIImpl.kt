/*
 * Wraps each game-room request in an ApiHandler built with the shared LogoutHandler, so callers
 * get a handler back instead of an immediate result. Every method follows one pattern: it creates
 * the handler, then passes setApiCall a lambda that calls the matching GameAPI function with the
 * user context, its own arguments and the handler's giraffeCallback(), which ties the response
 * back to that same handler. These methods do not send anything themselves; a request runs only
 * when ApiHandler invokes the stored lambda.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.network.GameAPI
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.cobra.giraffe.results.CreateChallengeResult
import net.evrivan.cobra.giraffe.results.GameRoomsFetchSingleRoomResult
import net.evrivan.cobra.giraffe.results.GameRoomsListActiveResult
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

class PumaGameAPIImpl(
        private val apiContext: ApiContext,
        private val logoutHandler: LogoutHandler
) : PumaGameAPI {

    override fun listActiveRooms(): ApiHandler<GameRoomsListActiveResult> = ApiHandler<GameRoomsListActiveResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            // apiContext.userContext is read inside the lambda, so the call uses the context in
            // effect when the lambda runs, not the one present when the handler was created.
            GameAPI.ListActiveRoomsAsync(apiContext.userContext, handler.giraffeCallback())
        }
    }

    override fun acceptInvite(roomId: String): ApiHandler<AbstractGiraffeResult> = ApiHandler<AbstractGiraffeResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            GameAPI.AcceptInviteAsync(apiContext.userContext, roomId, handler.giraffeCallback())
        }
    }

    override fun declineInvite(roomId: String): ApiHandler<AbstractGiraffeResult> = ApiHandler<AbstractGiraffeResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            GameAPI.DeclineInviteAsync(apiContext.userContext, roomId, handler.giraffeCallback())
        }
    }

    /**
     * chatId is nullable and goes to CreateChallengeAsync as it stands, along with the other
     * arguments.
     */
    override fun createChallenge(opponent: String, chatId: String?, game: String, videocall: Boolean): ApiHandler<CreateChallengeResult> = ApiHandler<CreateChallengeResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            GameAPI.CreateChallengeAsync(apiContext.userContext, opponent, chatId, game, videocall, handler.giraffeCallback())
        }
    }

    override fun dismissRoom(roomId: String): ApiHandler<AbstractGiraffeResult> = ApiHandler<AbstractGiraffeResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            GameAPI.DismissRoomAsync(apiContext.userContext, roomId, handler.giraffeCallback())
        }
    }

    override fun fetchSingleRoom(roomId: String): ApiHandler<GameRoomsFetchSingleRoomResult> = ApiHandler<GameRoomsFetchSingleRoomResult>(logoutHandler).also { handler ->
        handler.setApiCall {
            GameAPI.FetchSingleRoomAsync(apiContext.userContext, roomId, handler.giraffeCallback())
        }
    }
}
