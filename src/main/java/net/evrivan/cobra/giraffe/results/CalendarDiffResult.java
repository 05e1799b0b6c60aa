/*
 * Result of a calendar diff: changed feeds, events and overrides, IDs to delete, and paging
 * information.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.CalendarEventModel;
import net.evrivan.cobra.giraffe.models.CalendarFeedModel;
import net.evrivan.cobra.giraffe.models.CalendarOverrideModel;

public class CalendarDiffResult extends AbstractGiraffeResult {
    public List<CalendarFeedModel> feeds;
    public List<CalendarEventModel> events;
    public List<CalendarOverrideModel> overrides;
    public List<Integer> deletes;
    public Paging paging;

    public static class Paging {
        public String next;
        /**
         * This is a Boolean, not a boolean, so it can be null when absent, unlike the primitive
         * has_more flags in other paging types.
         */
        public Boolean more;
    }
}
