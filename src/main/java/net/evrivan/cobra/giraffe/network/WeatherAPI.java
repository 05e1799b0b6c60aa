/*
 * Fetches weather forecasts through one session call to "/weather/forecast" and waits for the
 * answer. The private builder decodes the reply as a WeatherForecastResult, then a Cast narrows it
 * to its contacts list, so callers get plain forecast models.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.Cast;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.UserWeatherForecastModel;
import net.evrivan.cobra.giraffe.results.WeatherForecastResult;

public final class WeatherAPI {
    /**
     * Returns the weather forecast for the currently-authenticated user.
     *
     * @return The server object containing weather information.
     * @throws Exception See {@link GiraffeCall#Returns(Class)}.
     */
    public static List<UserWeatherForecastModel> Forecast(final GiraffeUserContext context) throws Exception {
        return WeatherAPI._Forecast(context).BlockingResult();
    }

    private static GiraffeResult<List<UserWeatherForecastModel>> _Forecast(final GiraffeUserContext context) {
        // Only the contacts field survives the cast; any other data in WeatherForecastResult is
        // dropped before the caller sees it.
        return new GiraffeCall(context, "/weather/forecast").UseSession()
                .Returns(WeatherForecastResult.class, (Cast<WeatherForecastResult, List<UserWeatherForecastModel>>) p -> p.contacts);
    }
}
