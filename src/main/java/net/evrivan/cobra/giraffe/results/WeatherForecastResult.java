/*
 * Carries forecasts for contacts as a list of user weather forecast models.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.UserWeatherForecastModel;

public class WeatherForecastResult extends AbstractGiraffeResult {
    public List<UserWeatherForecastModel> contacts;
}
