/*
 * A user with current weather; here editor is an int, not a boolean as in UserContactModel.
 */
package net.evrivan.cobra.giraffe.models;

public class UserWeatherModel extends UserModel {
    public int editor;
    public WeatherModel weather;
}
