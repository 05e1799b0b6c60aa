/*
 * Retrieves marketing data for the session user with a single blocking call. The request carries
 * only the session and declares no error codes.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.HyenaMarketingResult;

public class HyenaAPI
{
	//
	// Get: Marketing
	//
	
	public static HyenaMarketingResult GetMarketing(GiraffeUserContext context) throws Exception
	{
		return _GetMarketing(context).BlockingResult();
	}
	
	/* NO ASYNC FOR THIS ONE */
	
	private static GiraffeResult<HyenaMarketingResult> _GetMarketing(GiraffeUserContext context)
	{
        return new GiraffeCall(context, "/hyena/get_marketing")
    		.UseSession()
    		.Returns(HyenaMarketingResult.class);
	}
}
