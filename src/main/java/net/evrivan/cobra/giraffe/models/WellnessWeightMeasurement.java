/*
 * A weight reading stored as a float with its DateTime, unlike the daily summary's int.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class WellnessWeightMeasurement {
    public DateTime date;

    public float weight;

}
