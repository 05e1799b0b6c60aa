/*
 * Carries a new session string and the accompanying user model.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.UserModel;

public class SessionCreateResult extends AbstractGiraffeResult {
    public String session;
    public UserModel user;
}
