/*
 * Describes paging for a feed: a limit, an order, and self and next pages, each located by a
 * position string.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class FeedPagingInfo {
    public static class FeedPagingPage {
        @Deprecated
        public DateTime after;
        @Deprecated
        public DateTime before;
        public String position;
    }

    public int limit;
    public String order;
    public FeedPagingPage self;
    public FeedPagingPage next;
}
