/*
 * Groups platform-level requests: a ping, package version info and diffs, fetching a system album
 * and submitting feedback. Each public entry point delegates to a private method that builds one
 * GiraffeCall, adds its parameters and the server codes it maps to messages, and picks how the
 * reply becomes a return value. That value is a whole result class, a field unwrapped through
 * CastUnsafe, or a bare code. The public method then either blocks on BlockingResult or passes a
 * callback to AsyncResult, so both styles share one request definition.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.http.CastUnsafe;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.AlbumModel;
import net.evrivan.cobra.giraffe.models.PackageModel;
import net.evrivan.cobra.giraffe.results.PackageDiffResult;
import net.evrivan.cobra.giraffe.results.PackageInfoResult;
import net.evrivan.cobra.giraffe.results.PlatformPingResult;
import net.evrivan.cobra.giraffe.results.PlatformSystemAlbumResult;

public final class PlatformAPI {
    public static PlatformPingResult Ping(GiraffeContext context) throws Exception {
        return _Ping(context).BlockingResult();
    }

    /**
     * Ping is the only request in this class built without UseSession.
     */
    private static GiraffeResult<PlatformPingResult> _Ping(GiraffeContext context) {
        return new GiraffeCall(context, "/platform/ping").Returns(PlatformPingResult.class);
    }

    /**
     * @param context The Giraffe API Context to perform this call as
     * @param pkg The package to retrieve info about
     * @return The PackageModel containing the version information
     */
    @Deprecated
    public static PackageModel PackageInfo(GiraffeContext context, String pkg) throws Exception {
        // Without a channel argument, the request is made for the "stable" channel.
        return _PackageInfo(context, pkg, "stable").BlockingResult();
    }

    /**
     * @param context The Giraffe API Context to perform this call as
     * @param pkg The package to retrieve info about
     * @param channel The channel to retrieve info about
     * @return The PackageModel containing the version information
     */
    @Deprecated
    public static PackageModel PackageInfo(GiraffeContext context, String pkg, String channel) throws Exception {
        return _PackageInfo(context, pkg, channel).BlockingResult();
    }

    /**
     * @param context The Giraffe API Context to perform this call as
     * @param pkg The package to retrieve info about
     * @param channel The channel to retrieve info about
     * @return The PackageModel containing the version information
     */
    @Deprecated
    private static GiraffeResult<PackageModel> _PackageInfo(GiraffeContext context, String pkg, String channel) {
        // Codes 3402 and 3404 are tied to bad package and channel values. On success, only the
        // info field of PackageInfoResult is returned.
        return new GiraffeCall(context, "/platform/package_info")
                .UseSession()
                .Use("package", pkg)
                .Use("channel", channel)
                .Throws(3402, "The package parameter is not valid")
                .Throws(3404, "The channel parameter is not valid")
                .Returns(PackageInfoResult.class, new CastUnsafe<PackageInfoResult, PackageModel>() {
                    @Override
                    public PackageModel cast(PackageInfoResult result) throws Exception {
                        return result.info;
                    }
                });
    }

    public static PackageDiffResult PackageDiff(GiraffeContext context, String pkg, String start_version, String end_version) throws Exception {
        return _PackageDiff(context, pkg, start_version, end_version).BlockingResult();
    }

    /**
     * The versions are sent under the names source and target, so start_version is the source and
     * end_version the target. The whole PackageDiffResult is returned unchanged.
     */
    private static GiraffeResult<PackageDiffResult> _PackageDiff(GiraffeContext context, String pkg, String start_version, String end_version) {
        return new GiraffeCall(context, "/platform/package_diff")
                .UseSession()
                .Use("package", pkg)
                .Use("source", start_version)
                .Use("target", end_version)
                .Throws(20801, "Package not found")
                .Throws(20802, "Source version not found")
                .Throws(20802, "Target version not found")
                .Returns(PackageDiffResult.class);
    }

    public static AlbumModel SystemAlbum(GiraffeContext context, int albumId) throws Exception {
        return _SystemAlbum(context, albumId).BlockingResult();
    }
    public static void SystemAlbumAsync(GiraffeContext context, int albumId, GiraffeCallback<AlbumModel> callback) {
        _SystemAlbum(context, albumId).AsyncResult(callback);
    }

    private static GiraffeResult<AlbumModel> _SystemAlbum(GiraffeContext context, int albumId) {
        // The album id goes into the path after a '#' and also into the album_id parameter; for
        // example, albumId 7 gives "/platform/system_album#7". Code 6802 covers a missing or
        // non-system album, and success yields only the album field.
        return new GiraffeCall(context, "/platform/system_album#" + albumId)
                .UseSession()
                .Use("album_id", albumId)
                .Throws(6802, "The specified album does not exist, or is not a system album")
                .Returns(PlatformSystemAlbumResult.class, new CastUnsafe<PlatformSystemAlbumResult, AlbumModel>() {
                    @Override
                    public AlbumModel cast(PlatformSystemAlbumResult result) throws Exception {
                        return result.album;
                    }
                });
    }
    /**
     * The overloads without a rating pass null into the shared builder, which is why its rating
     * parameter is the boxed Float.
     */
    public static void SubmitFeedback(GiraffeContext context, String feedback, String reason, GiraffeCallback<Integer> callback) {
        _SubmitFeedback(context, feedback, reason, null).AsyncResult(callback);
    }

    public static Integer SubmitFeedback(GiraffeContext context, String feedback, String reason) throws Exception {
        return _SubmitFeedback(context, feedback, reason, null).BlockingResult();
    }

    /**
     * The primitive float rating is autoboxed to Float when handed to the shared builder.
     */
    public static void SubmitFeedback(GiraffeContext context, String feedback, String reason, float rating, GiraffeCallback<Integer> callback) {
        _SubmitFeedback(context, feedback, reason, rating).AsyncResult(callback);
    }

    public static Integer SubmitFeedback(GiraffeContext context, String feedback, String reason, float rating) throws Exception {
        return _SubmitFeedback(context, feedback, reason, rating).BlockingResult();
    }

    /**
     * feedback is sent as client and reason as message, along with the rating. The reply is
     * reduced to its result code.
     */
    private static GiraffeResult<Integer> _SubmitFeedback(GiraffeContext context, String feedback, String reason, Float rating) {
        return new GiraffeCall(context, "/platform/submit_feedback")
                .UseSession()
                .Use("client", feedback)
                .Use("message", reason)
                .Use("rating", rating)
                .ReturnsCode();
    }
}
