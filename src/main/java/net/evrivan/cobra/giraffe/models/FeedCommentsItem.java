/*
 * Holds one comment: ids, author, posting time, text and an attached MediaModel.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class FeedCommentsItem {

    public long id;
    public long parent_id;          // parent feed or comment id
    public int author_id;
    public DateTime posted;
    public String text;

    public MediaModel media;
}
