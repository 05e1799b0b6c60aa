/*
 * Holds video chat connection data: the chat flags, id and mode, the opentok credentials, a
 * session string, the chat status, and both the calling user and the user.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.enums.VideochatStatus;
import net.evrivan.cobra.giraffe.models.UserModel;

public class VideochatConnectResult extends AbstractGiraffeResult {
    public boolean chat_archiving;
    public boolean chat_exportable;
    public String chat_id;
    public String chat_mode;
    public String opentok_key;
    public String opentok_session;
    public String opentok_token;
    public boolean request_feedback;
    public String session;

    public VideochatStatus chat_status;

    public UserModel calling_user;

    public UserModel user;
}
