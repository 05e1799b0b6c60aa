/*
 * Lists providers for a user context, either blocking or through a callback. Both forms are built
 * by one private method, so the request is defined once.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.CastUnsafe;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.ProviderModel;
import net.evrivan.cobra.giraffe.results.ProviderListResult;

public class ProviderAPI {
    /**
     * Hands the same request to AsyncResult, so the list arrives through the callback instead of
     * being returned.
     */
    public static void List(GiraffeUserContext context, GiraffeCallback<List<ProviderModel>> callback) {
        _List(context).AsyncResult(callback);
    }

    public static List<ProviderModel> List(GiraffeUserContext context) throws Exception {
        return _List(context).BlockingResult();
    }

    /**
     * Requires a GiraffeUserContext rather than the general context. The CastUnsafe strips the
     * ProviderListResult down to its providers list.
     */
    private static GiraffeResult<List<ProviderModel>> _List(GiraffeUserContext context) {
        return new GiraffeCall(context, "/provider/list")
                .UseSession()
                .Returns(ProviderListResult.class, new CastUnsafe<ProviderListResult, List<ProviderModel>>() {
                    @Override
                    public List<ProviderModel> cast(ProviderListResult result) throws Exception {
                        return result.providers;
                    }
                });
    }
}
