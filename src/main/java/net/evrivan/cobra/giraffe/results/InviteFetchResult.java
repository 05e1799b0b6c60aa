/*
 * Result of fetching an invite: the inviter plus a string-to-string data map.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.Map;

import net.evrivan.cobra.giraffe.models.UserModel;

public class InviteFetchResult extends AbstractGiraffeResult {
    public UserModel inviter;
    public Map<String, String> data;
}
