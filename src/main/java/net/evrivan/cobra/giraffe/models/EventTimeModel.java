/*
 * Holds an event time as a LocalDate, a DateTime and a timezone string; it is Serializable, so any
 * added field must be serializable too.
 */
package net.evrivan.cobra.giraffe.models;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class EventTimeModel implements Serializable {

    public LocalDate date;
    public DateTime datetime;
    public String timezone;

    /**
     * Leaves all three fields null.
     */
    public EventTimeModel() {

    }

    public EventTimeModel(LocalDate date, DateTime datetime, String timezone)
    {
        this.date = date;
        this.datetime = datetime;
        this.timezone = timezone;
    }
}
