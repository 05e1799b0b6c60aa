package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.CreateChallengeResult;
import net.evrivan.cobra.giraffe.results.GameRoomsFetchSingleRoomResult;
import net.evrivan.cobra.giraffe.results.GameRoomsListActiveResult;

/**
 * The API abstraction for in-app tablet games.
 *
 */
public final class GameAPI
{
    /**
     * Fetches a list of all active game rooms.
     *
     * @param user The user context
     * @return The list of active rooms
     */
    public static GameRoomsListActiveResult ListActiveRooms(GiraffeUserContext user) throws Exception {
        // Blocks until the server answers. The async variant shares _ListActiveRooms, so both send
        // the same request.
        return _ListActiveRooms(user).BlockingResult();
    }

    /**
     * Fetches a list of all active game rooms.
     *
     * @param user The user context
     * @param callback The callback to notify upon completion
     */
    public static void ListActiveRoomsAsync(GiraffeUserContext user, GiraffeCallback<GameRoomsListActiveResult> callback) {
        _ListActiveRooms(user).AsyncResult(callback);
    }

    private static GiraffeResult<GameRoomsListActiveResult> _ListActiveRooms(GiraffeUserContext user) {
        return new GiraffeCall(user, "/game/list_active_rooms")
                .UseSession()
                .Returns(GameRoomsListActiveResult.class);
    }

    /**
     * Fetches one game room.
     *
     * @param user The user context
     * @param roomId The id of the room
     * @return The fetched room
     */
    public static GameRoomsFetchSingleRoomResult FetchSingleRoom(GiraffeUserContext user, String roomId) throws Exception {
        return _FetchSingleRoom(user, roomId).BlockingResult();
    }

    /**
     * Fetches one game room.
     *
     * @param user The user context
     * @param roomId The id of the room
     * @param callback The callback to notify upon completion
     */
    public static void FetchSingleRoomAsync(GiraffeUserContext user, String roomId, GiraffeCallback<GameRoomsFetchSingleRoomResult> callback) {
        _FetchSingleRoom(user, roomId).AsyncResult(callback);
    }

    /**
     * roomId is sent under the name "room". Codes 60201 and 60202 reject an unknown room and a
     * user who is not a participant.
     */
    private static GiraffeResult<GameRoomsFetchSingleRoomResult> _FetchSingleRoom(GiraffeUserContext user, String roomId) {
        return new GiraffeCall(user, "/game/get_room")
                .UseSession()
                .Use("room", roomId)
                .Throws(60201, "The room_id is invalid")
                .Throws(60202, "The current user must be a participant")
                .Returns(GameRoomsFetchSingleRoomResult.class);
    }

    /**
     * Accepts an invitation to a game room.
     *
     * @param user The user context
     * @param roomId The id of the room
     * @param callback The callback to notify upon completion
     */
    public static void AcceptInviteAsync(GiraffeUserContext user, String roomId, GiraffeCallback<AbstractGiraffeResult> callback) {
        // Accepting, declining and dismissing are offered only as async calls.
        _AcceptInvite(user, roomId).AsyncResult(callback);
    }

    /**
     * The "reason" parameter repeats the action already named in the path. The error codes match
     * those of get_room and room_dismiss.
     */
    private static GiraffeResult<AbstractGiraffeResult> _AcceptInvite(GiraffeUserContext user, String roomId) {
        return new GiraffeCall(user, "/game/room_invite_accept")
                .UseSession()
                .Use("room", roomId)
                .Use("reason", "accept")
                .Throws(60201, "The room_id is invalid")
                .Throws(60202, "The current user must be a participant")
                .Returns(AbstractGiraffeResult.class);
    }

    /**
     * Declines an invitation to a game room.
     *
     * @param user The user context
     * @param roomId The id of the room
     * @param callback The callback to notify upon completion
     */
    public static void DeclineInviteAsync(GiraffeUserContext user, String roomId, GiraffeCallback<AbstractGiraffeResult> callback) {
        _DeclineInvite(user, roomId).AsyncResult(callback);
    }

    /**
     * Decline uses its own 604xx codes rather than the 602xx codes used by accept and dismiss, so
     * the same kind of failure arrives under a different number.
     */
    private static GiraffeResult<AbstractGiraffeResult> _DeclineInvite(GiraffeUserContext user, String roomId) {
        return new GiraffeCall(user, "/game/room_invite_decline")
                .UseSession()
                .Use("room", roomId)
                .Use("reason", "decline")
                .Throws(60401, "The room_id is invalid")
                .Throws(60402, "The current user must be a participant")
                .Returns(AbstractGiraffeResult.class);
    }

    /**
     * Dismisses a game room.
     *
     * @param user The user context
     * @param roomId The id of the room
     * @param callback The callback to notify upon completion
     */
    public static void DismissRoomAsync(GiraffeUserContext user, String roomId, GiraffeCallback<AbstractGiraffeResult> callback) {
        _DismissRoom(user, roomId).AsyncResult(callback);
    }

    private static GiraffeResult<AbstractGiraffeResult> _DismissRoom(GiraffeUserContext user, String roomId) {
        return new GiraffeCall(user, "/game/room_dismiss")
                .UseSession()
                .Use("room", roomId)
                .Throws(60201, "The room_id is invalid")
                .Throws(60202, "The current user must be a participant")
                .Returns(AbstractGiraffeResult.class);
    }

    /**
     * Creates a new challenge with an opponent.
     *
     * @param user The user context
     * @param opponent The user id of the opponent
     * @param videocallId identifier of the videocall the challenge belongs to
     * @param game_type game type identifier, used in the endpoint path
     * @param videocall whether the challenge is initiated as part of a videocall
     * @param callback The callback to notify upon completion
     */
    public static void CreateChallengeAsync(GiraffeUserContext user, String opponent, String videocallId,
                                            String game_type, Boolean videocall, GiraffeCallback<CreateChallengeResult> callback) {
        _CreateChallenge(user, opponent, videocallId, game_type, videocall).AsyncResult(callback);
    }
    /**
     * Public, unlike the other builders, so a caller can choose BlockingResult or AsyncResult
     * itself. game_type is concatenated into the path unchanged, and a null becomes the text
     * "null" in the path. videocall is a boxed Boolean and may be passed as null.
     */
    public static GiraffeResult<CreateChallengeResult> _CreateChallenge(GiraffeUserContext user, String opponent, String videocallId, String game_type, Boolean videocall) {
        return new GiraffeCall(user, "/game/" +game_type+ "/create_challenge")
                .UseSession()
                .Use("opponent", opponent)
                .Use("videocall", videocall)
                .Use("videocall_id", videocallId)
                .Throws(60101, "The opponent does not exist")
                .Throws(60103, "The current user is not allowed to challenge the opponent")
                .Returns(CreateChallengeResult.class);
    }
}
