/*
 * Forecast with its update time, current temperature in Fahrenheit, current condition and a list
 * of future items.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

import net.evrivan.cobra.giraffe.enums.WeatherCondition;

import org.joda.time.DateTime;

public class WeatherForecastModel {
    public DateTime updated;
    public float current_temp_f;
    public WeatherCondition current_condition;
    public List<ForecastItem> future;
}
