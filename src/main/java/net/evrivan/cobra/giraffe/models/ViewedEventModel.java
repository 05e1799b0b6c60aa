/*
 * Records that an event was viewed at a given time; its package-private fields are set through the
 * constructor.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class ViewedEventModel {
    long event;
    DateTime timestamp;

    public ViewedEventModel(long event, DateTime timestamp) {
        super();
        this.event = event;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Produces, for example, "ViewedEventModel{event=42,timestamp=" followed by the DateTime's
        // text and "}", with no space after the comma.
        return "ViewedEventModel{" +
                "event=" + event +
                ",timestamp="  + timestamp +
                "}";
    }
}
