package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.WellnessSummaryResult;
import net.evrivan.cobra.giraffe.results.WellnessWeightResult;

/**
 * Static wrappers over the /wellness endpoints. Both calls need a GiraffeUserContext and a
 * timezone identifier.
 */
public final class WellnessAPI {
    /**
     * Retrieves the wellness summary for a remote user.
     *
     * @param timezone The timezone identifier.
     * @return The server object with summary information.
     */
    public static WellnessSummaryResult GetSummary(final GiraffeUserContext context, final String timezone) throws Exception {
        return WellnessAPI._GetSummary(context, timezone).BlockingResult();
    }

    /**
     * Retrieves the wellness summary for a remote user.
     *
     * @param timezone The timezone identifier.
     * @param callback Invoked when the server provides a result or error messsage.
     */
    public static void GetSummaryAsync(final GiraffeUserContext context, final String timezone, final GiraffeCallback<WellnessSummaryResult> callback) {
        WellnessAPI._GetSummary(context, timezone).AsyncResult(callback);
    }

    /**
     * timezone is passed through as given, with no validation on this side.
     */
    private static GiraffeResult<WellnessSummaryResult> _GetSummary(final GiraffeUserContext context, final String timezone) {
        return new GiraffeCall(context, "/wellness/get_summary").UseSession()
                .Use("timezone", timezone)
                .Returns(WellnessSummaryResult.class);
    }

    /**
     * Retrieves the weight information for a remote user.
     *
     * @param timezone The timezone identifier.
     * @return The server object with weight information.
     */
    public static WellnessWeightResult Weight(final GiraffeUserContext context, final String timezone) throws Exception {
        return WellnessAPI._Weight(context, timezone).BlockingResult();
    }

    /**
     * Retrieves the weight information for a remote user.
     *
     * @param timezone The timezone identifier.
     * @param callback Invoked when the server provides a result or error messsage.
     */
    public static void WeightAsync(final GiraffeUserContext context, final String timezone, final GiraffeCallback<WellnessWeightResult> callback) {
        WellnessAPI._Weight(context, timezone).AsyncResult(callback);
    }

    /**
     * Built the same way as _GetSummary, with only the timezone sent and no server codes
     * registered.
     */
    private static GiraffeResult<WellnessWeightResult> _Weight(final GiraffeUserContext context, final String timezone) {
        return new GiraffeCall(context, "/wellness/weight").UseSession()
                .Use("timezone", timezone)
                .Returns(WellnessWeightResult.class);
    }
}
