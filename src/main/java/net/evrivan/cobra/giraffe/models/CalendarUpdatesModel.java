/*
 * Mirrors most of CalendarEventModel's editable fields, reusing its PRIORITY and Link types.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

public class CalendarUpdatesModel {
    public String summary;
    public Long org_id;
    public String location;
    public String recurrence;
    public String description;
    public String rsvp_status;
    public String rsvp_mode;
    /**
     * A primitive, so an absent value reads as false, unlike the boxed fields here, which stay
     * null.
     */
    public boolean completable;

    public EventTimeModel start;
    public EventTimeModel end;

    public CalendarEventModel.PRIORITY priority;
    public CalendarAlertSettings alert;
    public List<CalendarEventModel.Link> links;

    public Long provider_id;
}
