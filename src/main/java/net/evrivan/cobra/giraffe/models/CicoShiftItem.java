/*
 * Describes one shift for a caregiver and formats its start and end instants with Joda patterns in
 * the device's default time zone.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class CicoShiftItem {

    public CicoCaregiverModel caregiver;
    public int shift_id;
    public boolean checked_in;
    public DateTime start;
    public DateTime end;

    /**
     * start must be non-null; it is moved to the default zone before printing, so the text shows
     * local time whatever zone it was parsed in.
     */
    public String getStartDateWithPattern(String pattern){
        return DateTimeFormat.forPattern(pattern).print(start.withZone(DateTimeZone.getDefault()));
    }

    public String getEndDateWithPattern(String pattern){
        return DateTimeFormat.forPattern(pattern).print(end.withZone(DateTimeZone.getDefault()));
    }

    /**
     * A null pattern falls back to a month/day/year pattern; getStartTime and the end variants
     * fall back the same way, the time ones to hh:mm:ss a, a 12-hour clock with an AM or PM
     * marker.
     */
    public String getStartDate(String pattern){
        return getStartDateWithPattern(pattern == null ? "MM/dd/yyy" : pattern);
    }

    public String getStartTime(String pattern){
        return getStartDateWithPattern(pattern == null ? "hh:mm:ss a" : pattern);
    }

    public String getEndDate(String pattern){
        return getEndDateWithPattern(pattern == null ? "MM/dd/yyy" : pattern);
    }

    public String getEndTime(String pattern){
        return getEndDateWithPattern(pattern == null ? "hh:mm:ss a" : pattern);
    }

}
