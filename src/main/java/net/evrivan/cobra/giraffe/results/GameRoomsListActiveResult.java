/*
 * Result that lists active game rooms. Each room holds its key, game, player, expiry and waiting
 * times, an unseen-outcome flag and its participants. The toString overrides nest: the outer one
 * prints the room list, each room prints its fields and participants, and each participant prints
 * only its first name.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import org.joda.time.DateTime;

public class GameRoomsListActiveResult extends AbstractGiraffeResult {
    public List<GameRoomListActiveResult> rooms;

    /**
     * Concatenating the list calls each room's toString, so the output nests the room and
     * participant strings.
     */
    public String toString()
    {
        return "GameRoomsListActiveResult{" +
                "rooms=" + rooms +
                '}';
    }

    /**
     * This nested type is also the room field of GameRoomsFetchSingleRoomResult.
     */
    public class GameRoomListActiveResult
    {
        public String key;
        public String game;
        public String player;
        public DateTime expires;
        public DateTime waiting_since;
        public boolean unseen_outcome;
        public List<GameRoomParticipantResult> participants;

        public String toString()
        {
            return "GameRoomListActiveResult{" +
                    "key='" + key + '\'' +
                    ", game='" + game + '\'' +
                    ", player='" + player + '\'' +
                    ", expires=" + expires +
                    ", waiting_since=" + waiting_since +
                    ", unseen_outcome=" + unseen_outcome +
                    ", participants=" + participants +
                    '}';
        }

    }

    public static class GameRoomParticipantResult
    {
        public String id_public;
        public String firstname;
        public String media_key;


        /**
         * Prints only firstname, so id_public and media_key never appear in the log output.
         */
        public String toString()
        {
            return "GameRoomParticipantResult{" +
                    "firstname='" + firstname + '\'' +
                    '}';
        }
    }

}
