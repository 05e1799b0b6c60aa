/*
 * Holds an article's id, title, body, long author, posting time and list of long sources.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

import org.joda.time.DateTime;

public class NewsArticleModel {

    public long id;
    public long author;
    public String title;
    public String body;
    public List<Long> sources;
    public DateTime posted;

}
