/*
 * Holds a news change set: added articles and authors, removed article ids, favorited and
 * unfavorited ids, and paging details for the next request.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.NewsArticleModel;
import net.evrivan.cobra.giraffe.models.NewsSourceModel;

import org.joda.time.DateTime;

public class NewsDiffResult extends AbstractGiraffeResult {
    public List<NewsArticleModel> articles;
    public List<Long> articles_deletes;
    public List<NewsSourceModel> authors;
    public List<Long> favorites;
    public List<Long> favorites_deletes;
    public Paging paging;

    /**
     * Paging state returned together with the change set.
     */
    public static class Paging {
        public int limit;
        public DateTime next_after;
        public String position;
        public int self_count;
    }
}
