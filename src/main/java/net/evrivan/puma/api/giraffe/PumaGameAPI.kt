/*
 * Declares game room calls: listing active rooms, fetching one room, accepting or declining
 * invites, dismissing rooms and creating challenges. Each call returns an ApiHandler typed by its
 * result.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.cobra.giraffe.results.CreateChallengeResult
import net.evrivan.cobra.giraffe.results.GameRoomsFetchSingleRoomResult
import net.evrivan.cobra.giraffe.results.GameRoomsListActiveResult
import net.evrivan.puma.api.ApiHandler

interface PumaGameAPI {

	fun listActiveRooms(): ApiHandler<GameRoomsListActiveResult>

	fun fetchSingleRoom(roomId: String): ApiHandler<GameRoomsFetchSingleRoomResult>

	fun acceptInvite(inviteId: String): ApiHandler<AbstractGiraffeResult>

	fun declineInvite(inviteId: String): ApiHandler<AbstractGiraffeResult>

	fun dismissRoom(roomId: String): ApiHandler<AbstractGiraffeResult>

	/**
	 * Ids here are Strings, unlike the Long post ids of the feed API.
	 */
	fun createChallenge(opponent: String, chatId: String?, game: String, videocall: Boolean): ApiHandler<CreateChallengeResult>

}
