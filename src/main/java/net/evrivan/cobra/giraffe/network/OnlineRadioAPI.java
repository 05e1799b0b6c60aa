/*
 * Wraps the two online radio requests: fetching the station list and logging a play of one
 * station. Each public method hands off to a private builder that assembles a GiraffeCall with
 * UseSession chained. Blocking and callback variants therefore send the same request and differ
 * only in whether BlockingResult or AsyncResult is used.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.http.CastUnsafe;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.OnlineRadioStationModel;
import net.evrivan.cobra.giraffe.results.OnlineRadioStationListResult;

import org.joda.time.DateTime;

public final class OnlineRadioAPI {
    public static List<OnlineRadioStationModel> StationsList(GiraffeContext context) throws Exception {
        return _StationsList(context).BlockingResult();
    }

    public static void StationsListAsync(GiraffeContext context, GiraffeCallback<List<OnlineRadioStationModel>> callback) {
        _StationsList(context).AsyncResult(callback);
    }

    /**
     * Builds the list request. The CastUnsafe unwraps the parsed OnlineRadioStationListResult, so
     * callers get only its stations list rather than the wrapper.
     */
    private static GiraffeResult<List<OnlineRadioStationModel>> _StationsList(GiraffeContext context) {
        return new GiraffeCall(context, "/onlineradio/list")
                .UseSession()
                .Returns(OnlineRadioStationListResult.class, new CastUnsafe<OnlineRadioStationListResult, List<OnlineRadioStationModel>>() {
                    @Override
                    public List<OnlineRadioStationModel> cast(OnlineRadioStationListResult result) throws Exception {
                        return result.stations;
                    }
                });
    }

    public static void LogPlayStation(GiraffeContext context, long station_id, long duration, DateTime timestamp) throws Exception {
        // The integer code from ReturnsCode is dropped, so failures reach the caller only as
        // exceptions from BlockingResult, such as the one registered for code 8104.
        _LogPlayStation(context, station_id, duration, timestamp).BlockingResult();
    }

    private static GiraffeResult<Integer> _LogPlayStation(GiraffeContext context, long station_id, long duration, DateTime timestamp) {
        // The timestamp goes through UseDateTime rather than the plain Use taken by the two long
        // values.
        return new GiraffeCall(context, "/onlineradio/log/play_station")
                .UseSession()
                .Use("station_id", station_id)
                .Use("duration", duration)
                .UseDateTime("timestamp", timestamp)
                .Throws(8104, "The station_id is invalid")
                .ReturnsCode();
    }
}
