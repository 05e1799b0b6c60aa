/*
 * Result that fetches one feed post together with the users it references.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.FeedRecentItem;
import net.evrivan.cobra.giraffe.models.UserModel;

public class FeedItemResult extends AbstractGiraffeResult {

    public List<UserModel> users;

    public FeedRecentItem post;

}
