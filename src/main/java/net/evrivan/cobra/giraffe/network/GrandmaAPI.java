/*
 * Requests usage data for one grandma id in one language, either blocking or through a callback.
 * Both paths share the request built in _GetUsage, so a change to its parameters or error codes
 * affects both.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.GrandmaUsageResult;

public class GrandmaAPI
{
	//
	// Get: Usage
	//
	
	public static GrandmaUsageResult GetUsage(GiraffeUserContext context, int grandmaId, String languageCode) throws Exception
	{
		return _GetUsage(context, grandmaId, languageCode).BlockingResult();
	}
	
	public static void GetUsage(GiraffeUserContext context, int grandmaId, String languageCode, GiraffeCallback<GrandmaUsageResult> callback)
	{
		_GetUsage(context, grandmaId, languageCode).AsyncResult(callback);
	}
	
	private static GiraffeResult<GrandmaUsageResult> _GetUsage(GiraffeUserContext context, int grandmaId, String languageCode)
	{
        return new GiraffeCall(context, "/grandma/get_usage")
    		.UseSession()
    		.Use("grandma_id", grandmaId)
    		.Use("language_code", languageCode)
    		.Throws(10001, "Cannot find grandma user")
    		.Throws(10002, "Current user is not FA or editor")
    		.Throws(10003, "Unsuported language code")
    		.Returns(GrandmaUsageResult.class);
	}
}
