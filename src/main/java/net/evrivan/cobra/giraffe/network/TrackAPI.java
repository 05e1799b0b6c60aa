package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;

/**
 * Both events send the same session and client parameters and differ only in the endpoint path.
 */
public final class TrackAPI {
	/**
	 * Signals that a marketing push message was opened
	 *
	 * @param context User context for this request
	 * @param mobile_id Mobile ID, sent as the client
	 */
	public static void MarketingPushOpenAsync(GiraffeUserContext context, String mobile_id)
	{
		// The callback is null, so this returns nothing and the caller gets neither the result
		// code nor any error back.
		_MarketingPushOpen(context, mobile_id).AsyncResult(null);
	}

	private static GiraffeResult<Integer> _MarketingPushOpen(GiraffeUserContext context, String mobile_id)
	{
		return new GiraffeCall(context, "/track/marketing_push_open")
			.UseSession()
			.Use("client", mobile_id)
			.ReturnsCode();
	}

	/**
	 * Signals that the app was opened
	 *
	 * @param context User context for this request
	 * @param mobile_id Mobile ID, sent as the client
	 */
	public static void AppOpenAsync(GiraffeUserContext context, String mobile_id)
	{
		_AppOpen(context, mobile_id).AsyncResult(null);
	}

	private static GiraffeResult<Integer> _AppOpen(GiraffeUserContext context, String mobile_id)
	{
		return new GiraffeCall(context, "/track/app_open")
			.UseSession()
			.Use("client", mobile_id)
			.ReturnsCode();
	}
}
