/*
 * Result of a feed comments call: comment items, the users they refer to, and paging data.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.FeedCommentsItem;
import net.evrivan.cobra.giraffe.models.FeedPagingInfo;
import net.evrivan.cobra.giraffe.models.UserModel;

public class FeedCommentsResult extends AbstractGiraffeResult {

    public List<FeedCommentsItem> comments;

    /**
     * Users are listed apart from the comments, so callers match them by ID instead of each
     * comment nesting its author.
     */
    public List<UserModel> users;

    public FeedPagingInfo paging;
}
