/*
 * Result of an invite check, which returns the inviting user.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.UserModel;

public class InviteCheckResult extends AbstractGiraffeResult {

    public UserModel inviter;

}
