/*
 * Holds what a client needs to start a video call: the call mode, key and identity, the chat flags
 * and id, the opentok session, key and token, an access token, the target contact and the host
 * user.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.UserContactModel;
import net.evrivan.cobra.giraffe.models.UserModel;

public class VideocallInitiateResult extends AbstractGiraffeResult {

    public String videocall_mode;

    public String videocall_key;

    public String videocall_identity;

    public boolean request_feedback;

    public boolean chat_archiving;

    public boolean chat_exportable;

    public String chat_id;

    public String opentok_token;

    public String opentok_session;

    public String opentok_key;

    public String access_token;

    public UserContactModel target_user;

    public UserModel host;

}
