/*
 * Result of a calendar completions diff: a list of completion records and paging data for fetching
 * more.
 */
package net.evrivan.cobra.giraffe.results;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public class CalendarCompletionsDiffResult extends AbstractGiraffeResult {
    public List<Completion> completions;
    public Paging paging;

    /**
     * has_more tells whether another page exists, and next_position is the marker for where it
     * starts.
     */
    public static class Paging {
        public String next_position;
        public boolean has_more;
    }
    public static class Completion {
        public DateTime instance;
        /**
         * On reading, either the key event_id or the key event fills this field. On writing, it is
         * named event_id.
         */
        @SerializedName(
                value="event_id",
                alternate="event"
        )
        public long event_id;
        public boolean is_deleted;
        public DateTime timestamp;
    }

}
