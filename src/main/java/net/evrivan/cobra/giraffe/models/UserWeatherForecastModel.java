/*
 * A user together with a weather forecast, reusing every UserModel field.
 */
package net.evrivan.cobra.giraffe.models;

public class UserWeatherForecastModel extends UserModel {
    public WeatherForecastModel weather;
}
