/*
 * Result of registering from an invite: a session string and the new user.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.UserModel;

public class InviteRegisterResult extends AbstractGiraffeResult {

    public String session;
    public UserModel user;

}
