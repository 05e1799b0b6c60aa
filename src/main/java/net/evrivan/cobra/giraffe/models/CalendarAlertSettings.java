package net.evrivan.cobra.giraffe.models;

/**
 * Every field is boxed, so null marks a setting left unspecified, not zero or false.
 */
public class CalendarAlertSettings {
    public Integer timedBefore;     // Minutes before start of event
    public Integer allDayBefore;    // Days before start of event
    public Integer allDayHour;      // Hour (local) for all-day alerts
    public Integer duration;        // Duration, seconds, for alert tones (0 for not flashing indefinitely; null for the same length)
    public String sound;            // Sound, one of SystemTones enum
    public Boolean flash;           // Flash screen

}
