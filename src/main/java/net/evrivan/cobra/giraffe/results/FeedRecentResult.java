/*
 * Result of a recent-feed call: a page of posts, the users they reference, and paging information
 * for later pages.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.FeedPagingInfo;
import net.evrivan.cobra.giraffe.models.FeedRecentItem;
import net.evrivan.cobra.giraffe.models.UserModel;

public class FeedRecentResult extends AbstractGiraffeResult {

    public List<FeedRecentItem> posts;

    public List<UserModel> users;

    public FeedPagingInfo paging;


}
