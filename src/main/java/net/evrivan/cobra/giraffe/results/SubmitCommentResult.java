/*
 * Returns the feed comment item created by a comment submission.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.FeedCommentsItem;

public class SubmitCommentResult extends AbstractGiraffeResult {
    public FeedCommentsItem comment;
}
