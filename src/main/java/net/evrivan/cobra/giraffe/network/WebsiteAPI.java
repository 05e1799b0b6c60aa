package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.Cast;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.results.WebsiteListResult;
import net.evrivan.cobra.giraffe.results.WebsiteTermsResult;
import net.evrivan.cobra.http.HttpResponse;

/**
 * Static wrappers over the /website endpoints. Icons have only a blocking form.
 */
public final class WebsiteAPI {
    /**
     * Retrieves a list of websites for the current user.
     *
     * @param callback Invoked when the server provides a result or error messsage.
     */
    public static void List(final GiraffeUserContext context, final GiraffeCallback<WebsiteListResult> callback) {
        // The async overload keeps the name List; it differs from the blocking form only by the
        // callback parameter.
        WebsiteAPI._List(context).AsyncResult(callback);
    }

    /**
     * Retrieves a list of websites for the current user.
     *
     * @return The server object containing website information.
     */
    public static WebsiteListResult List(final GiraffeUserContext context) throws Exception {
        return WebsiteAPI._List(context).BlockingResult();
    }

    private static GiraffeResult<WebsiteListResult> _List(final GiraffeUserContext context) {
        return new GiraffeCall(context, "/website/list").UseSession()
                .Returns(WebsiteListResult.class);
    }

    /**
     * Retrieves an icon for the specified key.
     *
     * @param key The icon key identifier.
     * @param size (Optional) The icon size identifier.
     * @return Either an error object created by the server or an http response to use for reading the icon.
     */
    public static HttpResponse GetIcon(final GiraffeUserContext context, final String key, final String size) throws Exception {
        return WebsiteAPI._GetIcon(context, key, size).BlockingResult();
    }

    /**
     * ReturnsResponse hands back the raw HttpResponse instead of a parsed result, and no codes are
     * registered here. size is optional, so it may be passed as null.
     */
    private static GiraffeResult<HttpResponse> _GetIcon(final GiraffeUserContext context, final String key, final String size) {
        return new GiraffeCall(context, "/website/icon_redirect").UseSession()
                .Use("key", key)
                .Use("size", size)
                .ReturnsResponse();
    }

    /**
     * Retrieves the terms and conditions.
     *
     * @return The text of the terms and conditions.
     * @throws Exception If a server or IO error occurs.
     */
    public static String GetTerms(final GiraffeContext context) throws Exception {
        return WebsiteAPI._GetTerms(context).BlockingResult();
    }

    /**
     * Retrieves the terms and conditions.
     *
     * @param callback Invoked when the server provides a result or error messsage.
     */
    public static void GetTermsAsync(final GiraffeContext context, final GiraffeCallback<String> callback) {
        WebsiteAPI._GetTerms(context).AsyncResult(callback);
    }

    /**
     * The Cast unwraps WebsiteTermsResult, so callers receive only its text field.
     */
    private static GiraffeResult<String> _GetTerms(final GiraffeContext context) {
        return new GiraffeCall(context, "/website/get_tos").UseSession()
                .Returns(WebsiteTermsResult.class, (Cast<WebsiteTermsResult, String>) p -> p.text);
    }

    /**
     * Marks the terms and conditions as "accepted" using the current user's remote interface.
     *
     * @throws Exception If a server or IO error occurs.
     */
    public static void AcceptTerms(final GiraffeContext context) throws Exception {
        // Calling this after an earlier acceptance throws, because of 8931.
        WebsiteAPI._AcceptTerms(context).BlockingResult();
    }

    /**
     * Marks the terms and conditions as "accepted" using the current user's remote interface.
     *
     * @param callback Invoked when the server provides a result or error messsage.
     */
    public static void AcceptTermsAsync(final GiraffeContext context, final GiraffeCallback<Integer> callback) {
        WebsiteAPI._AcceptTerms(context).AsyncResult(callback);
    }

    /**
     * 8931 makes a repeat acceptance an error instead of a silent success.
     */
    private static GiraffeResult<Integer> _AcceptTerms(final GiraffeContext context) {
        return new GiraffeCall(context, "/website/accept_tos").UseSession()
                .Throws(8931, "User has already accepted TOS")
                .ReturnsCode();
    }
}
