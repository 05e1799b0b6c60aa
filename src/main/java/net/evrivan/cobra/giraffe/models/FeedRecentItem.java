/*
 * Holds one feed post with its author, time, text, media, and a comment count alongside the
 * comment list.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

import org.joda.time.DateTime;

public class FeedRecentItem {

    public long id;
    public int author_id;
    public DateTime posted;
    public String text;
    public boolean comments_allowed;
    public int comments_total;
    public List<FeedCommentsItem> comments;

    public MediaModel media;

}
