/*
 * Lists connected call participants, and each one has an identity, a first name and a media key
 * string.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

public class VideocallConnectedParticipantsResult extends AbstractGiraffeResult {

    public List<ConnectedParticipant> connected_Participants;

    public class ConnectedParticipant
    {
        public String identity;
        public String firstname;
        public String media_key;

    }

}
