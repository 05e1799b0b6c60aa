/*
 * Describes one calendar event as plain public fields, with nested PRIORITY and Link types that
 * CalendarUpdatesModel also uses. The string constants hold wire values, but nothing in this class
 * reads them. toString prints only part of the fields, for logging.
 */
package net.evrivan.cobra.giraffe.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarEventModel {

    public enum PRIORITY {
        @SerializedName("high") HIGH
    }

    public static class Link {
        public String type;
        public String url;
        public String title;
        public String zoom_id;
        public String zoom_password;
        public Boolean allow_external_sites;    // Defaults true if null
    }

    /**
     * The primitive id defaults to 0, while the boxed Long ids below can be null when not set.
     */
    public long id;
    public Long feed_id;
    public Long provider_id;
    public String uid;
    public String summary;
    public String location;
    public String timing;
    public String recurrence;       // Recurring dates as comma-separated value of yyyyMMdd dates
    public String description;
    public Long org_id;
    public String rsvp_status;
    public String rsvp_mode;
    public EventTimeModel start;
    public EventTimeModel end;
    public PRIORITY priority;
    public CalendarAlertSettings alert;
    public List<Link> links;
    /**
     * completable, viewed and completed are primitives, so a missing value reads as false and
     * cannot be told apart from an explicit false.
     */
    public boolean completable;

    public boolean viewed;
    public boolean completed;    // if an event is complete for today or for specific instance if 'timing' has recurring dates

    public static final String TYPE_WEB = "web";
    public static final String RSVP_ACCEPT = "accepted";
    public static final String RSVP_DECLINE = "declined";
    public static final String RSVP_MODE_ACCEPT_DECLINE = "accept_or_decline";
    public static final String RSVP_MODE_ACCEPT_RESCHEDULE = "accept_or_reschedule";
    public static final String TYPE_ZOOM = "zoom";


    @Override
    public String toString() {
        // Leaves out uid, provider_id, org_id, the rsvp fields, alert and links, so those never
        // show in this text.
        return "CalendarEventModel{" +
                "id=" + id +
                ", feed_id=" + feed_id +
                ", summary='" + summary + '\'' +
                ", location='" + location + '\'' +
                ", timing='" + timing + '\'' +
                ", recurrence='" + recurrence + '\'' +
                ", start=" + start +
                ", end=" + end +
                ", viewed=" + viewed +
                ", priority=" + priority +
                ", completable=" + completable +
                ", completed=" + completed +
                ", description=" + description +
                '}';
    }
}
