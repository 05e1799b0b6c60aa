/*
 * Holds one forecast entry: a datetime, float temp_min_f and temp_max_f values, and a
 * WeatherCondition.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.giraffe.enums.WeatherCondition;

import org.joda.time.DateTime;

public class ForecastItem {

    public DateTime datetime;       // Local date for daily forecasts
    public float temp_min_f;
    public float temp_max_f;
    public WeatherCondition condition;

}
