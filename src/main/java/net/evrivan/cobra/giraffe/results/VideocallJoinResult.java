/*
 * Holds join details: the access token, the call identity and key, the inviter and host users, and
 * the active and feedback flags, which are boxed Booleans and can be null.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.UserModel;

public class VideocallJoinResult extends AbstractGiraffeResult {
    public String access_token;
    public String videocall_identity;
    public String videocall_key;
    public UserModel inviter;
    public Boolean call_is_active;
    public Boolean request_feedback;
    public UserModel host;
}
