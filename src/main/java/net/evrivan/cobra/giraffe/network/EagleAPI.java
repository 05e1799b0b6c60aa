package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.context.GiraffeDeviceContext;
import net.evrivan.cobra.giraffe.http.Cast;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.NetworkEntry;
import net.evrivan.cobra.giraffe.models.PackageInfoModel;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.EagleBSSIDSearchResult;
import net.evrivan.cobra.giraffe.results.EaglePackageInfoResult;

/**
 * Methods for the /eagle/* network API calls.
 */
public final class EagleAPI
{
    /**
     * Adds a BSSID to the EvriVan server catalog.
     *
     * @param device The device context
     * @param client The value sent as the "client" parameter
     * @param entry The model entry with the BSSID specification of the network
     * @return The result object for generic success or error messages
     */
    public static AbstractGiraffeResult AddBssid(GiraffeDeviceContext device, String client, NetworkEntry entry)
            throws Exception {
        // Blocks the calling thread until the server answers. AddBssidAsync builds the same
        // request through the shared builder.
        return _AddBssid(device, client, entry).BlockingResult();
    }

    /**
     * Adds a BSSID to the EvriVan server catalog.
     *
     * @param device The device context
     * @param client The value sent as the "client" parameter
     * @param entry The model entry with the BSSID specification of the network
     * @param callback The callback to notify upon completion
     */
    public static void AddBssidAsync(GiraffeDeviceContext device, String client, NetworkEntry entry,
                                     GiraffeCallback<AbstractGiraffeResult> callback) {
        // The request is built before AsyncResult runs, so a null entry or a null entry.security
        // throws here on the caller's thread instead of reaching the callback.
        _AddBssid(device, client, entry).AsyncResult(callback);
    }

    /**
     * Shared by the blocking and async variants so both send the same parameters. entry and
     * entry.security must be non-null because their fields are read while building. The password
     * goes through UseSecure, unlike every other field. Server code 8911 is mapped to the invalid
     * BSSID format message.
     */
    private static GiraffeResult<AbstractGiraffeResult> _AddBssid(GiraffeDeviceContext device, String client, NetworkEntry entry) {
        return new GiraffeCall(device, "/eagle/bssid/add")
                .UseSession()
                .Use("client", client)
                .Use("bssid", entry.bssid)
                .Use("ssid", entry.ssid)
                .Use("frequency", entry.frequency)
                .Use("security", entry.security.getValue())
                .UseSecure("password", entry.password)
                .Throws(8911, "Invalid BSSID Format")
                .Returns(AbstractGiraffeResult.class);
    }

    /**
     * A search for BSSIDs.
     *
     * @param device The device context
     * @param client The value sent as the "client" parameter
     * @param bssids The BSSIDs to search for
     * @return The search result
     */
    public static EagleBSSIDSearchResult SearchBssid(GiraffeDeviceContext device, String client, List<String> bssids)
            throws Exception {
        return _SearchBssid(device, client, bssids).BlockingResult();
    }

    /**
     * A search for BSSIDs.
     *
     * @param device The device context
     * @param client The value sent as the "client" parameter
     * @param bssids The BSSIDs to search for
     * @param callback The callback to notify upon completion
     */
    public static void SearchBssidAsync(GiraffeDeviceContext device, String client, List<String> bssids,
                                        GiraffeCallback<EagleBSSIDSearchResult> callback) {
        _SearchBssid(device, client, bssids).AsyncResult(callback);
    }

    /**
     * The whole bssids list travels as one JSON-encoded parameter. Code 8921 is the server's reply
     * when that parameter is not a JSON array.
     */
    private static GiraffeResult<EagleBSSIDSearchResult> _SearchBssid(GiraffeDeviceContext device, String client, List<String> bssids) {
        return new GiraffeCall(device, "/eagle/bssid/search")
                .UseSession()
                .Use("client", client)
                .UseJSON("bssids", bssids)
                .Throws(8921, "Parameter `bssids` must be a json array")
                .Returns(EagleBSSIDSearchResult.class);
    }

    /**
     * Fetches package information from the EvriVan server.
     *
     * @param user The context
     * @param packageName The name of the app package
     * @param filter The value sent as the "filter" parameter
     * @return The package information
     */
    public static PackageInfoModel PackageInfo(GiraffeContext user, String packageName, String filter)
            throws Exception {
        // This call has no async variant.
        return _PackageInfo(user, packageName, filter).BlockingResult();
    }

    /**
     * The Cast unwraps EaglePackageInfoResult, so callers receive only its info field and never
     * the wrapper. Code 3409 means the server does not know the package. Unlike the other calls
     * here, this one takes a plain GiraffeContext rather than a device context.
     */
    private static GiraffeResult<PackageInfoModel> _PackageInfo(GiraffeContext user, String packageName, String filter) {
        return new GiraffeCall(user, "/eagle/package_info")
                .UseSession()
                .Use("package", packageName)
                .Use("filter", filter)
                .Throws(3409, "Package not found")
                .Returns(EaglePackageInfoResult.class,
                        (Cast<EaglePackageInfoResult, PackageInfoModel>) result -> result.info);
    }
}
