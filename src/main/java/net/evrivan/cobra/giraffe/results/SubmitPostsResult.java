/*
 * Returns the list of feed items from a multi-post submission.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.FeedRecentItem;

public class SubmitPostsResult extends AbstractGiraffeResult {
    public List<FeedRecentItem> posts;
}
