/*
 * One day's click count, with the day stored as a DateTime.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class UsageDayModel {
    public DateTime day;
    public int clicks;
}
