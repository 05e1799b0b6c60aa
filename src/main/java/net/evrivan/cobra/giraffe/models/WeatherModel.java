/*
 * Current weather snapshot: last update time, temperature in Fahrenheit, a description and a
 * condition value.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.giraffe.enums.WeatherCondition;

import org.joda.time.DateTime;

public class WeatherModel {
    public DateTime lastupdate;
    public float temp_f;
    public String description;
    public WeatherCondition condition;
}
