/*
 * Wraps the current user model returned for the profile.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.CurrentUserModel;

public class UserProfileResult extends AbstractGiraffeResult {
    public CurrentUserModel user;
}
