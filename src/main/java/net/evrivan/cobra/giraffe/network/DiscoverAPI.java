/*
 * Fetches discover items and uploads which items were viewed. _Items unwraps the items list from
 * DiscoverItemsResult so callers get the list directly. _Viewed sends the view records as JSON and
 * yields a result code. Both are run only through BlockingResult.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.ArrayList;
import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.DiscoverItemModel;
import net.evrivan.cobra.giraffe.models.DiscoverItemViewedModel;
import net.evrivan.cobra.giraffe.results.DiscoverItemsResult;

@SuppressWarnings("UnusedDeclaration")
public final class DiscoverAPI {

    public static List<DiscoverItemModel> Items (final GiraffeUserContext $context) throws Exception {
        // Waits on the request and returns the list extracted from the parsed result.
        return _Items($context).BlockingResult();
    }

    private static GiraffeResult<List<DiscoverItemModel>> _Items (final GiraffeUserContext $context) {
        return new GiraffeCall($context, "/discover/get_items")
            .UseSession()
            .Returns(DiscoverItemsResult.class, result -> result.items);
    }

    //==================================================================================================================================================================

    public static Integer Viewed (final GiraffeUserContext $context, final ArrayList<DiscoverItemViewedModel> $views) throws Exception {
        return _Viewed($context, $views).BlockingResult();
    }

    /**
     * Takes an ArrayList rather than any List, so a caller holding another List type must copy it
     * first. The records go out as JSON under views, and only the result code is returned.
     */
    public static GiraffeResult<Integer> _Viewed (final GiraffeUserContext $context, final ArrayList<DiscoverItemViewedModel> $views) {
        return new GiraffeCall($context, "/discover/log_item_views")
            .UseSession()
            .UseJSON("views", $views)
            .ReturnsCode();
    }

    //==================================================================================================================================================================
}
