/*
 * Fetches the current user's external resources from /externalresource/list, either blocking or
 * through a callback. Both List overloads share one session-bound request built in _List, whose
 * Cast unwraps the parsed list result so callers receive the resources list directly instead of
 * the wrapper.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.Cast;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.UserExternalResourceModel;
import net.evrivan.cobra.giraffe.results.ExternalResourceListResult;

/**
 * API abstraction for the external resource endpoints.
 */
public class ExternalResourceAPI
{
    public static void List(GiraffeUserContext user, GiraffeCallback<List<UserExternalResourceModel>> callback) {
        _List(user).AsyncResult(callback);
    }

    public static List<UserExternalResourceModel> List(GiraffeUserContext user) throws Exception {
        return _List(user).BlockingResult();
    }

    /**
     * The request carries only the session, with no paging or filter parameters; the Cast keeps
     * the resources field and drops every other field of ExternalResourceListResult.
     */
    private static GiraffeResult<List<UserExternalResourceModel>> _List(GiraffeUserContext user) {
        return new GiraffeCall(user, "/externalresource/list")
                .UseSession()
                .Returns(ExternalResourceListResult.class,
                        (Cast<ExternalResourceListResult, List<UserExternalResourceModel>>) result -> result.resources);
    }
}
