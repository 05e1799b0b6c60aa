/*
 * Searches locations by a free-text term for the session user. It offers a blocking method and a
 * callback method named LocationSearchAsync that share one request builder.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.LocationSearchResult;

public final class LocationSearchAPI
{
	//
	// Location Search
	//
	
	public static LocationSearchResult LocationSearch(GiraffeUserContext context, String term) throws Exception
	{
		return _LocationSearch(context, term).BlockingResult();
	}
	
	public static void LocationSearchAsync(GiraffeUserContext context, String term, GiraffeCallback<LocationSearchResult> callback)
	{
		_LocationSearch(context, term).AsyncResult(callback);
	}

	/**
	 * The term is sent under the key term exactly as given. No trimming or empty check happens
	 * here, so blank input is sent as is.
	 */
	private static GiraffeResult<LocationSearchResult> _LocationSearch(GiraffeUserContext context, String term)
	{
        return new GiraffeCall(context, "/location/search")
        	.UseSession()
    		.Use("term", term)
    		.Returns(LocationSearchResult.class);
	}
}
