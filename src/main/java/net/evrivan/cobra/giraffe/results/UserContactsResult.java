/*
 * Carries the user's contacts as a list of user contact models.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.UserContactModel;

public class UserContactsResult extends AbstractGiraffeResult {
    public List<UserContactModel> contacts;
}
