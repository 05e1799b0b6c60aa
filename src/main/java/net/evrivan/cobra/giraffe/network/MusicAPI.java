/*
 * Wraps the radio endpoints under /radio as static calls. Each endpoint has one private builder
 * that describes a GiraffeCall: it attaches the session, adds named parameters, pairs server error
 * codes with messages, and chooses how the reply becomes a value. Public methods then run that
 * description in one of two ways. BlockingResult returns the value to the caller or lets an
 * Exception propagate. AsyncResult hands the outcome to a callback. The station calls share one
 * session: StationStart begins it, and StationNext, StationEnd, StationPause and StationResume
 * each register code 8610 for the case where no radio session is active.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.MusicArtistModel;
import net.evrivan.cobra.giraffe.models.MusicStationModel;
import net.evrivan.cobra.giraffe.models.MusicTrackModel;
import net.evrivan.cobra.giraffe.results.MusicArtistListResult;
import net.evrivan.cobra.giraffe.results.MusicProfileResult;
import net.evrivan.cobra.giraffe.results.MusicPurchasesResult;
import net.evrivan.cobra.giraffe.results.MusicStationNextResult;
import net.evrivan.cobra.giraffe.results.MusicStationsListResult;
import net.evrivan.cobra.giraffe.results.MusicTrackListResult;
import net.evrivan.cobra.http.HttpResponse;

import org.joda.time.DateTime;

/**
 * Final, with only static members, so it acts as a set of request helpers and is never used as an
 * object.
 */
public final class MusicAPI {
    
    /**
     * Limit sent by the one-argument Playlist overload, so Playlist(ctx) sends the same request as
     * Playlist(ctx, 20).
     */
    public static final int DEFAULT_PLAYLIST_LIMIT = 20;
    
    /**
     * Blocks until the search reply arrives and returns only its track list; any failure from the
     * call surfaces as the declared Exception.
     */
    public static List<MusicTrackModel> SearchTracks(GiraffeContext ctx, String title) throws Exception
    {
        return _SearchTracks(ctx, title).BlockingResult();
    }
    
    private static GiraffeResult<List<MusicTrackModel>> _SearchTracks(GiraffeContext ctx, String title)
    {
        // The two-argument Returns parses the body as MusicTrackListResult and then applies the
        // lambda, so callers receive result.tracks rather than the wrapper object.
        return new GiraffeCall(ctx, "/radio/search/tracks")
            .UseSession()
            .Use("title", title)
            .Returns(MusicTrackListResult.class, result -> result.tracks);
    }
    
    public static List<MusicArtistModel> SearchArtists(GiraffeContext ctx, String name) throws Exception
    {
        return _SearchArtists(ctx, name).BlockingResult();
    }
    
    /**
     * Builds the same call as SearchArtists but returns at once; the artist list, or the failure,
     * reaches the caller only through the callback.
     */
    public static void SearchArtistsAsync(GiraffeContext ctx, String name, GiraffeCallback<List<MusicArtistModel>> callback)
    {
        _SearchArtists(ctx, name).AsyncResult(callback);
    }
    
    private static GiraffeResult<List<MusicArtistModel>> _SearchArtists(GiraffeContext ctx, String name)
    {
        return new GiraffeCall(ctx, "/radio/search/artists")
                .UseSession()
                .Use("name", name)
                .Returns(MusicArtistListResult.class, result -> result.artists);
    }
    
    public static List<MusicTrackModel> ArtistTracks(GiraffeContext ctx, long artistId) throws Exception
    {
        return _ArtistTracks(ctx, artistId).BlockingResult();
    }
    
    /**
     * Unlike ArtistTracks, this async form accepts only a GiraffeUserContext. It can still pass
     * that context to _ArtistTracks because a GiraffeUserContext is assignable to GiraffeContext.
     */
    public static void ArtistTracksAsync(GiraffeUserContext ctx, long artistId, GiraffeCallback<List<MusicTrackModel>> callback)
    {
        _ArtistTracks(ctx, artistId).AsyncResult(callback);
    }
    
    private static GiraffeResult<List<MusicTrackModel>> _ArtistTracks(GiraffeContext ctx, long artistId)
    {
        return new GiraffeCall(ctx, "/radio/artist_tracks")
                .UseSession()
                .Use("artist_id", artistId)
                .Returns(MusicTrackListResult.class, result -> result.tracks);
    }
    
    public static List<MusicTrackModel> Playlist(GiraffeContext ctx) throws Exception
    {
        return _Playlist(ctx, DEFAULT_PLAYLIST_LIMIT).BlockingResult();
    }

    /**
     * Lets the caller choose the limit sent to /radio/playlist; the value is forwarded with no
     * range check in this method.
     */
    public static List<MusicTrackModel> Playlist(GiraffeContext ctx, int limit) throws Exception
    {
        return _Playlist(ctx, limit).BlockingResult();
    }

    private static GiraffeResult<List<MusicTrackModel>> _Playlist(GiraffeContext ctx, int limit)
    {
        return new GiraffeCall(ctx, "/radio/playlist")
            .UseSession()
            .Use("limit", limit)
            .Returns(MusicTrackListResult.class, result -> result.tracks);
    }
    
    public static List<MusicTrackModel> Favorites(GiraffeContext ctx) throws Exception
    {
        return _Favorites(ctx).BlockingResult();
    }
    
    /**
     * Sends only the session, with no other parameters, and unwraps the tracks field of the reply.
     */
    private static GiraffeResult<List<MusicTrackModel>> _Favorites(GiraffeContext ctx)
    {
        return new GiraffeCall(ctx, "/radio/favorites")
            .UseSession()
            .Returns(MusicTrackListResult.class, result -> result.tracks);
    }
    
    /**
     * Returns the whole MusicPurchasesResult rather than an unwrapped field, because _Purchases
     * uses the one-argument Returns.
     */
    public static MusicPurchasesResult Purchases(GiraffeContext ctx) throws Exception
    {
        return _Purchases(ctx).BlockingResult();
    }
    
    private static GiraffeResult<MusicPurchasesResult> _Purchases(GiraffeContext ctx)
    {
        // Pairs server code 8230 with its message; _PurchaseDiff registers the same pairing for
        // the same case.
        return new GiraffeCall(ctx, "/radio/purchases")
                .UseSession()
                .Throws(8230, "User not supported")
                .Returns(MusicPurchasesResult.class);
    }

    /**
     * Requests purchases after date, at most limit of them. The DateTime goes out through
     * UseDateTime under the name after, not through Use.
     */
    public static MusicPurchasesResult PurchaseDiff(GiraffeContext ctx, DateTime date, int limit) throws Exception
    {
        return _PurchaseDiff(ctx, date, limit).BlockingResult();
    }
    
    private static GiraffeResult<MusicPurchasesResult> _PurchaseDiff(GiraffeContext ctx, DateTime date, int limit)
    {
        return new GiraffeCall(ctx, "/radio/purchase_diff")
                .UseSession()
                .UseDateTime("after", date)
                .Use("limit", limit)
                .Throws(8230, "User not supported")
                .Returns(MusicPurchasesResult.class);
    }

    /**
     * The Integer that ReturnsCode yields is discarded, so the caller learns only whether the log
     * call finished or failed.
     */
    public static void LogPlayTrack(GiraffeContext ctx, long trackId, long duration, DateTime timestamp) throws Exception
    {
        _LogPlayTrack(ctx, trackId, duration, timestamp).BlockingResult();
    }

    private static GiraffeResult<Integer> _LogPlayTrack(GiraffeContext ctx, long trackId, long duration, DateTime timestamp)
    {
        // trackId, duration and timestamp are forwarded as given; no unit conversion or validation
        // happens in this builder.
        return new GiraffeCall(ctx, "/radio/log/play_track")
                .UseSession()
                .Use("track_id", trackId)
                .Use("duration", duration)
                .UseDateTime("timestamp", timestamp)
                .Throws(8103, "The track_id is invalid")
                .ReturnsCode();
    }
    
    /**
     * Like the other track flag calls, this blocks and drops the reply code, so only a failure is
     * visible to the caller.
     */
    public static void HideTrack(GiraffeContext ctx, long trackId, DateTime timestamp) throws Exception
    {
        _HideTrack(ctx, trackId, timestamp).BlockingResult();
    }
    
    private static GiraffeResult<Integer> _HideTrack(GiraffeContext ctx, long trackId, DateTime timestamp)
    {
        // Each track action registers its own invalid-id code: 8103 for logging, 8403 for hiding,
        // 8203 for favoriting and 8303 for unfavoriting. The code therefore shows which endpoint
        // rejected the id.
        return new GiraffeCall(ctx, "/radio/hide_track")
                    .UseSession()
                    .Use("track_id", trackId)
                    .UseDateTime("timestamp", timestamp)
                    .Throws(8403, "The track_id is invalid")
                    .ReturnsCode();
    }

    public static void FavoriteTrack(GiraffeContext ctx, long trackId, DateTime timestamp) throws Exception
    {
        _FavoriteTrack(ctx, trackId, timestamp).BlockingResult();
    }
    
    private static GiraffeResult<Integer> _FavoriteTrack(GiraffeContext ctx, long trackId, DateTime timestamp)
    {
        // 8206 covers favoriting a track that is already flagged; _UnFavoriteTrack registers the
        // reverse case as 8306.
        return new GiraffeCall(ctx, "/radio/favorite_track")
                .UseSession()
                .Use("track_id", trackId)
                .UseDateTime("timestamp", timestamp)
                .Throws(8203, "The track_id is invalid")
                .Throws(8206, "The track already has the favorite flag")
                .ReturnsCode();
    }

    public static void UnFavoriteTrack(GiraffeContext ctx, long trackId, DateTime timestamp) throws Exception
    {
        _UnFavoriteTrack(ctx, trackId, timestamp).BlockingResult();
    }
    
    private static GiraffeResult<Integer> _UnFavoriteTrack(GiraffeContext ctx, long trackId, DateTime timestamp)
    {
        return new GiraffeCall(ctx, "/radio/unfavorite_track")
            .UseSession()
            .Use("track_id", trackId)
            .UseDateTime("timestamp", timestamp)
            .Throws(8303, "The track_id is invalid")
            .Throws(8306, "The track does not have the favorite flag")
            .ReturnsCode();
    }
    
    /**
     * Returns only the stations field of MusicStationsListResult.
     */
    public static List<MusicStationModel> StationsList(GiraffeContext ctx) throws Exception
    {
        return _StationsList(ctx).BlockingResult();
    }
    
    public static void StationsListAsync(GiraffeContext ctx, GiraffeCallback<List<MusicStationModel>> callback)
    {
        _StationsList(ctx).AsyncResult(callback);
    }
    
    private static GiraffeResult<List<MusicStationModel>> _StationsList(GiraffeContext ctx)
    {
        return new GiraffeCall(ctx, "/radio/stations/list")
                .UseSession()
                .Returns(MusicStationsListResult.class, result -> result.stations);
    }
    
    /**
     * Starts a station by id and returns a MusicStationNextResult, the same type that StationNext
     * yields.
     */
    public static MusicStationNextResult StationStart(GiraffeContext ctx, long station) throws Exception
    {
        return _StationStart(ctx, station).BlockingResult();
    }
    
    public static void StationStartAsync(GiraffeContext ctx, long station, GiraffeCallback<MusicStationNextResult> callback)
    {
        _StationStart(ctx, station).AsyncResult(callback);
    }
    
    private static GiraffeResult<MusicStationNextResult> _StationStart(GiraffeContext ctx, long station)
    {
        // Registers codes 8611 through 8614. Code 8614 is also registered by _StationNext, so that
        // error can arise both when starting and when advancing.
        return new GiraffeCall(ctx, "/radio/stations/start")
                .UseSession()
                .Use("station", station)
                .Throws(8611, "Illegal radio station ID")
                .Throws(8612, "Error starting new radio station")
                .Throws(8613, "Could not get first song")
                .Throws(8614, "Playlist song not in database")
                .Returns(MusicStationNextResult.class);
    }

    /**
     * Advances the active station. skip and duration are forwarded unchanged, and this method adds
     * no rule linking them.
     */
    public static MusicStationNextResult StationNext(GiraffeContext ctx, boolean skip, int duration) throws Exception
    {
        return _StationNext(ctx, skip, duration).BlockingResult();
    }
    
    public static void StationNextAsync(GiraffeContext ctx, boolean skip, int duration, GiraffeCallback<MusicStationNextResult> callback)
    {
        _StationNext(ctx, skip, duration).AsyncResult(callback);
    }
    
    private static GiraffeResult<MusicStationNextResult> _StationNext(GiraffeContext ctx, boolean skip, int duration)
    {
        return new GiraffeCall(ctx, "/radio/stations/next")
                .UseSession()
                .Use("skip", skip)
                .Use("duration", duration)
                .Throws(8610, "No radio session active")
                .Throws(8614, "Playlist song not in database")
                .Throws(8615, "Could not find current song")
                .Returns(MusicStationNextResult.class);
    }
    
    /**
     * Ends the active station with a duration and discards the reply code; StationEndAsync instead
     * passes that Integer code to its callback.
     */
    public static void StationEnd(GiraffeContext ctx, int duration) throws Exception
    {
        _StationEnd(ctx, duration).BlockingResult();
    }
    
    public static void StationEndAsync(GiraffeContext ctx, int duration, GiraffeCallback<Integer> callback)
    {
        _StationEnd(ctx, duration).AsyncResult(callback);
    }
    
    private static GiraffeResult<Integer> _StationEnd(GiraffeContext ctx, int duration)
    {
        return new GiraffeCall(ctx, "/radio/stations/end")
                .UseSession()
                .Use("duration", duration)
                .Throws(8610, "No radio session active")
                .ReturnsCode();
    }
    
    /**
     * Sends only the session. 8610 is registered because a pause applies to an active station.
     */
    public static void StationPause(GiraffeContext ctx) throws Exception
    {
        _StationPause(ctx).BlockingResult();
    }
    
    public static void StationPauseAsync(GiraffeContext ctx, GiraffeCallback<Integer> callback)
    {
        _StationPause(ctx).AsyncResult(callback);
    }
    
    private static GiraffeResult<Integer> _StationPause(GiraffeContext ctx)
    {
        return new GiraffeCall(ctx, "/radio/stations/pause")
                .UseSession()
                .Throws(8610, "No radio session active")
                .ReturnsCode();
    }
    
    /**
     * Mirror of StationPause: the same session-only request with the same 8610 pairing, sent to
     * the resume endpoint.
     */
    public static void StationResume(GiraffeContext ctx) throws Exception
    {
        _StationResume(ctx).BlockingResult();
    }
    
    public static void StationResumeAsync(GiraffeContext ctx, GiraffeCallback<Integer> callback)
    {
        _StationResume(ctx).AsyncResult(callback);
    }
    
    private static GiraffeResult<Integer> _StationResume(GiraffeContext ctx)
    {
        return new GiraffeCall(ctx, "/radio/stations/resume")
                .UseSession()
                .Throws(8610, "No radio session active")
                .ReturnsCode();
    }
    
    public static MusicProfileResult Profile(GiraffeContext ctx) throws Exception
    {
        return _Profile(ctx).BlockingResult();
    }
    
    private static GiraffeResult<MusicProfileResult> _Profile(GiraffeContext ctx)
    {
        // Registers 8301 and 8302 and returns the whole MusicProfileResult unchanged.
        return new GiraffeCall(ctx, "/radio/profile")
            .UseSession()
            .Throws(8301, "User not found")
            .Throws(8302, "User not supported")
            .Returns(MusicProfileResult.class);
    }
    
    /**
     * Fetches artwork by key and size. It returns the HttpResponse itself, because _GetArtwork
     * uses ReturnsResponse instead of parsing into a result class, so reading the body is left to
     * the caller.
     */
    public static HttpResponse GetArtwork(GiraffeContext ctx, String key, String size) throws Exception
    {
        return _GetArtwork(ctx, key, size).BlockingResult();
    }
    
    private static GiraffeResult<HttpResponse> _GetArtwork(GiraffeContext ctx, String key, String size)
    {
        return new GiraffeCall(ctx, "/radio/art")
                .UseSession()
                .Use("key", key)
                .Use("size", size)
                .ReturnsResponse();
    }
    
    /**
     * Follows the same response-returning pattern as GetArtwork, but the request carries only key
     * and no size.
     */
    public static HttpResponse GetAudio(GiraffeContext ctx, String key) throws Exception
    {
        return _GetAudio(ctx, key).BlockingResult();
    }
    
    private static GiraffeResult<HttpResponse> _GetAudio(GiraffeContext ctx, String key)
    {
        return new GiraffeCall(ctx, "/radio/audio")
                .UseSession()
                .Use("key", key)
                .ReturnsResponse();
    }
    
}
