/*
 * Wraps the single weather model for the user.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.WeatherModel;

public class WeatherForUserResult extends AbstractGiraffeResult {
    public WeatherModel weather;
}
