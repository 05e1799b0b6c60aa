/*
 * Ties an event id to two Joda DateTime values, timestamp and instance, all set once by the
 * constructor, and prints them for logging.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class CalendarCompletionModel {
    public long event_id;
    public DateTime timestamp;
    public DateTime instance;

    public CalendarCompletionModel(long event_id, DateTime timestamp, DateTime instance)
    {
        this.event_id = event_id;
        this.timestamp = timestamp;
        this.instance = instance;
    }

    @Override
    public String toString() {
        // The printed label is CompletedTaskModel rather than the class name, so log searches must
        // use that text.
        return "CompletedTaskModel{" +
                "event=" + event_id +
                ",timestamp=" + timestamp +
                ",instance=" + instance +
                "}";
    }
}
