/*
 * Starts the Zoom auth request asynchronously. It builds a GiraffeCall to /zoom/auth with
 * UseSession and delivers the ZoomAuthResult to the given callback.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.ZoomAuthResult;

public final class ZoomAPI
{

    public static void AuthAsync(GiraffeUserContext $context, GiraffeCallback<ZoomAuthResult> $callback)
    {
        ZoomAPI._Auth($context).AsyncResult($callback);
    }

    private static GiraffeResult<ZoomAuthResult> _Auth(GiraffeUserContext $context)
    {
        // Returns is given only the result class, with no Cast, so the callback receives the whole
        // ZoomAuthResult object.
        return (new GiraffeCall($context, "/zoom/auth").UseSession()).Returns(ZoomAuthResult.class);
    }

}
