/*
 * Returns the single feed item created by a post submission.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.FeedRecentItem;

public class SubmitPostResult extends AbstractGiraffeResult {
    public FeedRecentItem post;
}
