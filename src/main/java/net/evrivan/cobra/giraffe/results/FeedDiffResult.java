package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.FeedCommentsItem;
import net.evrivan.cobra.giraffe.models.FeedPagingInfo;
import net.evrivan.cobra.giraffe.models.FeedRecentItem;
import net.evrivan.cobra.giraffe.models.UserModel;

/**
 *
 * This class is a Giraffe Result object for the feed diff call,
 * which is a container for <b>multiple</b> types of feed information.
 */
@SuppressWarnings("unused")
public class FeedDiffResult extends AbstractGiraffeResult {

    /**
     * A list of IDs for feed items that have been deleted.
     */
    public List<Long> posts_deletes;

    /**
     * The list of feed items
     */
    public List<FeedRecentItem> posts;

    /**
     * A list of IDs for comments that have been deleted.
     */
    public List<Long> comments_deletes;

    /**
     * The list of comments
     */
    public List<FeedCommentsItem> comments;

    /**
     * Users referenced by posts and comments
     */
    public List<UserModel> users;

    /**
     * Favorites come as added and removed id lists, in the same pairing as posts and comments.
     */
    public List<Long> favorites;
    public List<Long> favorites_deletes;

    /**
     * Reads 0 when the response omits it.
     */
    public int self_count;

    /**
     * Paging information
     */
    public FeedPagingInfo paging;


}
