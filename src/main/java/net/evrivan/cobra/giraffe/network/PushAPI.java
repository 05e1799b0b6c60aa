/*
 * Fetches one push item by its tag within the current session and returns the whole
 * PushItemResult, blocking until it arrives.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.PushItemResult;

public final class PushAPI {
    public static PushItemResult Item(GiraffeContext context, String tag) throws Exception {
        return _Item(context, tag).BlockingResult();
    }

    private static GiraffeResult<PushItemResult> _Item(GiraffeContext context, String tag) {
        // The tag is the only parameter added beyond the session.
        return new GiraffeCall(context, "/push/item")
                .UseSession()
                .Use("tag", tag)
                .Returns(PushItemResult.class);
    }
}
