package net.evrivan.puma.managers

import android.util.Log
import com.google.gson.annotations.SerializedName
import java.util.Locale
import net.evrivan.cobra.Logg
import net.evrivan.puma.R
import net.evrivan.puma.api.Failure
import net.evrivan.puma.api.Success
import net.evrivan.puma.api.giraffe.PumaGameAPI
import net.evrivan.puma.db.gamerooms.GameRoom
import net.evrivan.puma.util.onBackgroundThread

/**
 * Manages and maintains the game state for multiplayer games.
 */

class PlayTogetherClient(private val signaler: Signaler,
                         private val eventHandler: EventHandler,
                         private val prefsManager: PrefsManager,
                         private val gameRoomManager: GameRoomManager,
                         private val pumaGameAPI: PumaGameAPI) {

    enum class GameType(
            private val resTitle: Int,
            private val resIconAdjust: Int = 10,
            val config: Boolean,
            val log: String,
            private val internalName: String) {

        @SerializedName("chess") CHESS(R.string.game_chess, config = false, log = "CHESS", internalName = "chess"),
        @SerializedName("checkers") CHECKERS(R.string.game_checkers, config = false, log = "CHECKERS", internalName = "checkers"),
        @SerializedName("yahtzy") YAHTZY(R.string.game_yahtzy, config = false, log = "YAHTZY", internalName = "yahtzy")
    }

    enum class State {
        OFF, IDLE, INVITE_SENT, INVITE_RECEIVED, PLAYING, SPECTATING;
    }

    var state: State = State.OFF
        private set
    private var activeGame: PlayTogetherGame? = null
    private var spectatingRoom: String? = null
    private var spectatingGameType: GameType? = null
    private var spectatingPlayerIds: List<String> = ArrayList<String>()
    private val locallyAvailableGames: MutableList<String> = ArrayList()
    private var connectedOpponentGames: MutableMap<String, List<String>> = HashMap()
    private var isEnabled: Boolean = prefsManager.playTogetherEnabled

    init {
        spectatingPlayerIds = ArrayList()
        configure()
    }

    private fun configure() {
        if (!isEnabled) return
        if (prefsManager.yahtzyEnabled) locallyAvailableGames.add("yahtzy")
        if (prefsManager.checkersEnabled) locallyAvailableGames.add("checkers")
        if (prefsManager.chessEnabled) locallyAvailableGames.add("chess")
    }

    fun onReceiveInviteDecline(roomKey: String?) {
        if (activeGame != null && roomKey == activeGame?.roomKey) {
            setState(State.IDLE)
            activeGame = null
        }
    }

    fun acceptAndLaunchGame(gameName: String, roomKey: String, opponentPubId: String?) {
        try {
            activeGame =
                    PlayTogetherGame(roomKey, true, opponentPubId).apply { hasJoined = true }
            signaler.sendAcceptGameInvite(opponentPubId, roomKey)
            setState(State.PLAYING)
            launchGameActivity()

        } catch (e: IllegalArgumentException) {
            Logg.e(LOGTAG, "Illegal gameType provided: $gameName", e)
        }
    }

    fun createChallenge(opponentPublicId: String,
                        opponentName: String,
                        chatId: String,
                        gameType: String) {
        pumaGameAPI.createChallenge(opponentPublicId, chatId, gameType, true)
                .run {
                    if (it is Success) {
                        gameRoomManager.refreshIfNeeded(true)
                        Log.d(LOGTAG, "createPlayTogetherChallenge success")
                        onGameCreated(gameType, it.result.room, it.result.identifier, opponentName,
                        opponentPublicId)
                    } else if (it is Failure) {
                        Log.d(LOGTAG, "createPlayTogetherChallenge failure")
                    }
                }
    }

    fun dismissRoom(room: String) {
        pumaGameAPI.dismissRoom(room)
                .run {
                    if (it is Success)
                        Logg.d(LOGTAG, "dismissed room: $room")
                    else if (it is Failure)
                        it.error.message?.let { message -> Log.e(LOGTAG, message) }
                }
    }

    /**
     * Declines the invite, dismisses its room and tells the opponent.
     * When [keepState] is true the client state is left unchanged.
     */
    @JvmOverloads
    fun decline(opponentPubId: String?, roomKey: String, keepState: Boolean = false) {

        pumaGameAPI.declineInvite(roomKey)
                .run {
                    if (it is Success)
                        Logg.d(LOGTAG, "Invite declined")
                    else if (it is Failure)
                        Logg.e(LOGTAG, "Failed to decline invite", it.error)
                }

        pumaGameAPI.dismissRoom(roomKey)
                .run {
                    if (it is Success)
                        Logg.d(LOGTAG, "Room dismissed: $roomKey")
                    else if (it is Failure)
                        Logg.e(LOGTAG, "Failed to dismiss room", it.error)
                }

        signaler.sendDeclineGameInvite(opponentPubId, roomKey)
        if (!keepState) setState(State.IDLE)
    }

    fun spectate(playerPubIds: List<String>, game: String, spectatingRoom: String?) {
        spectatingGameType = GameType.valueOf(game.toUpperCase(Locale.getDefault()))
        this.spectatingRoom = spectatingRoom
        spectatingPlayerIds = playerPubIds
        setState(State.SPECTATING)
    }

    fun cancelSpectate(roomKey: String?) {
        if (roomKey == null || roomKey == spectatingRoom) {
            spectatingRoom = null
            spectatingPlayerIds = ArrayList()
            setState(State.IDLE)
        }
    }

    internal fun setState(state: State) {
        if (this.state == state) return
        val extState = this.state
        this.state = state
        Logg.i(LOGTAG, "state changed from $extState to $state")
        eventHandler.onStateChange(state, extState)
    }

    fun onParticipantDisconnect(playerPubId: String) {
        val onSpectatingParticipant = spectatingPlayerIds.contains(playerPubId)
        if (onSpectatingParticipant) {
            cancelSpectate(null)
        }
        if (activeGame?.opponentPublicId != null && activeGame?.opponentPublicId == playerPubId) {
            onRoomEnded(activeGame?.roomKey)
        }

        connectedOpponentGames.remove(playerPubId)
    }

    fun noOpponentsConnected(): Boolean {
        return connectedOpponentGames.isEmpty()
    }

    fun getOpponents(): Map<String, List<String>> {
        return connectedOpponentGames
    }

    fun launchGameActivity(accepted: Boolean = false, joined: Boolean = false) {
        if (state == State.SPECTATING) {
            spectatingRoom?.let { spectatingGameType?.name?.let { gameTypeName -> eventHandler.launchSpectateGame(it, gameTypeName, joined) } }
        } else {
            activeGame?.roomKey?.let { eventHandler.launchActiveGame(it, accepted, joined) }
                    .also { activeGame?.hasJoined = true }
        }
    }

    fun onInviteReceived(roomKey: String, opponentName: String?, opponentPublicId: String?) {
        if (state != State.IDLE) {
            decline(opponentPublicId, roomKey, true)
        } else {
            setState(State.INVITE_RECEIVED)
            onBackgroundThread {
                try {
                    var found = false
                    val room = gameRoomManager.search(roomKey)
                    if (room != null) {
                        eventHandler.onInviteReceived(room.game, roomKey, room.player, opponentName,
                                opponentPublicId)
                        found = true
                    } else {
                        pumaGameAPI.listActiveRooms()
                                .run { activeRoomsResult ->
                                    if (activeRoomsResult is Success) {
                                        activeRoomsResult.result.rooms.toMutableList()
                                                .forEach {
                                                    if (it.key == roomKey) {
                                                        gameRoomManager.add(GameRoom.fromActiveRoom(it))
                                                        eventHandler.onInviteReceived(it.game, it.key,
                                                                it.player, opponentName,
                                                                opponentPublicId)
                                                        found = true
                                                    }
                                                }

                                        if (!found) {
                                            Logg.e(LOGTAG, "Unable to find game room $roomKey. " + "Autodeclining...")
                                            decline(opponentPublicId, roomKey)
                                            setState(State.IDLE)
                                        }

                                    } else if (activeRoomsResult is Failure) {
                                        activeRoomsResult.error.message?.let { Log.e(LOGTAG, it) }
                                        decline(opponentPublicId, roomKey)
                                        setState(State.IDLE)
                                    }
                                }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    setState(State.IDLE)
                }
            }
        }
    }


    fun onInviteAccepted() {
        setState(State.PLAYING)
        activeGame?.isAccepted = true
        launchGameActivity(accepted = true)
    }

    fun onInviteDeclined(opponentPubId: String?) {
        setState(State.IDLE)
        activeGame = null
        eventHandler.onInviteDeclined(opponentPubId)
    }

    fun onRoomEnded(roomKey: String?) {
        roomKey ?: return
        if (activeGame != null && roomKey == activeGame?.roomKey) {
            setState(State.IDLE)
            activeGame = null
            signaler.sendGameEnded(roomKey)
        }
        if (roomKey == spectatingRoom) {
            cancelSpectate(roomKey)
        }
    }

    fun onSignalPlayTogetherEnabledGames(opponentPubId: String?, partnerGames: List<String>,
                                         currentGame: String) {
        if (!isEnabled) return
        val sharedGames: MutableList<String> = mutableListOf()
        locallyAvailableGames.forEach { if (partnerGames.contains(it)) sharedGames.add(it) }
        if (sharedGames.size > 0 && opponentPubId != null) connectedOpponentGames[opponentPubId] = sharedGames
        if (activeGame == null) {
            if (currentGame.isEmpty()) {
                if (state == State.OFF && sharedGames.size > 0) setState(State.IDLE)
            } else {
                fetchRoomAndSpectate(currentGame)
            }
        }
    }

    private fun fetchRoomAndSpectate(roomKey: String) {
        pumaGameAPI.fetchSingleRoom(roomKey)
                .run {
                    if (it is Success) {
                        it.result.room?.let { room ->
                            val playerIds: MutableList<String> = ArrayList()
                            room.participants.forEach { participant -> playerIds.add(participant.id_public) }
                            spectate(playerIds, room.game, room.key)
                        } ?: Logg.w(
                                LOGTAG,
                                "Unable to fetch room because fetchRoom returned null. " +
                                        "Unable to spectate.")
                    } else if (it is Failure) {
                        it.error.message?.let { message -> Log.e(LOGTAG, message) }
                    }
                }
    }

    fun getAvailableGames(): List<String> {
        return locallyAvailableGames
    }

    fun getActiveGame(): String? {
        return if (activeGame == null) "" else activeGame?.roomKey
    }

    fun hasGame(game: String): Boolean {
        for (availableGame in locallyAvailableGames) {
            if (availableGame == game) return true
        }
        return false
    }

    private fun onGameCreated(gameType: String, room: String, identifier: String,
                              opponentName: String, opponentPublicId: String) {
        signaler.sendGameInvite(opponentPublicId, gameType, room)
        activeGame = PlayTogetherGame(room, false, opponentPublicId)
        setState(State.INVITE_SENT)
    }

    fun getSharedGames(userPubId: String): List<String>? {
        return connectedOpponentGames[userPubId]
    }

    class PlayTogetherGame(
            var roomKey: String,
            var isAccepted: Boolean,
            var opponentPublicId: String?){
        var hasJoined: Boolean = false
    }

    interface Signaler {
        fun sendAcceptGameInvite(opponentPublicId: String?, roomKey: String)
        fun sendDeclineGameInvite(opponentPublicId: String?, roomKey: String)
        fun sendGameEnded(roomId: String)
        fun sendGameInvite(opponentPublicId: String, gameType: String, room: String)
        fun sendGamesInit(opponentPublicId: String, games: List<String>, currentGame: String)
    }

    interface EventHandler {
        fun launchActiveGame(roomKey: String, accepted: Boolean, joined: Boolean)
        fun launchSpectateGame(spectatingRoom: String, gameType: String, joined: Boolean)
        fun onInviteReceived(game: String, roomKey: String, player: String, opponentName: String?,
                             opponentPublicId: String?)
        fun onInviteDeclined(opponentPublicId: String?)
        fun onStateChange(newState: State, oldState: State)
    }

    companion object {
        private val LOGTAG = "PlayTogetherClient"
    }

}
