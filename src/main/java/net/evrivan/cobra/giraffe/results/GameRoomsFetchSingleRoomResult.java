/*
 * Result that fetches one game room, reusing the room type nested in GameRoomsListActiveResult.
 */
package net.evrivan.cobra.giraffe.results;

public class GameRoomsFetchSingleRoomResult extends AbstractGiraffeResult {
    public GameRoomsListActiveResult.GameRoomListActiveResult room;
}
