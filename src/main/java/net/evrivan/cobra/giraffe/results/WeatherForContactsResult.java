/*
 * Carries weather for contacts as a list of user weather models.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.UserWeatherModel;

public class WeatherForContactsResult extends AbstractGiraffeResult {
    public List<UserWeatherModel> contacts;
}
