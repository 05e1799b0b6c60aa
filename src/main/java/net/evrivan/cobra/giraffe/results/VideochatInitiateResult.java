/*
 * Holds what starting a video chat returns: the archiving and export flags, the chat id, the
 * opentok key, session and token, a feedback flag and the target contact.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.UserContactModel;

public class VideochatInitiateResult extends AbstractGiraffeResult {
    public boolean chat_archiving;
    public boolean chat_exportable;
    public String chat_id;
    public String opentok_key;
    public String opentok_session;
    public String opentok_token;
    public boolean request_feedback;
    public UserContactModel target_user;
}
