package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.giraffe.enums.CalendarAction;

import org.joda.time.DateTime;

public class CalendarOverrideModel {

    public long id;
    public long parent_id;
    public String uid;
    public boolean viewed;
    public CalendarAction action;     // CREATED, UPDATED, DELETED, NONE
    public EventTimeModel target;  // Time the event occurs ...all_day, time span and timezone
    public CalendarUpdatesModel updates;
    /**
     * Deprecated; target carries the occurrence time instead.
     */
    @Deprecated
    public DateTime instance;
}
