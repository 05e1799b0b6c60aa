/*
 * Wraps the server's media endpoints as static, mostly blocking calls built on GiraffeCall, each
 * sending the session. Downloads go through a local cache: _Cache asks /media/download_redirect
 * only when LocalStorage lacks the media_key and size pair, then streams the body into
 * LocalStorage using the Content-Length header as the total. _Download first caches and then reads
 * the stored bytes back. Uploads take two requests: /media/upload_initiate returns a location, and
 * the file is then posted to that location. Every Upload overload turns a File, android Uri or
 * java URI into a File and passes it to _UploadBlocking, with a null description or SILENT mode
 * when those are not given. DownloadWithoutCache skips storage and hands back the open response.
 */
package net.evrivan.cobra.giraffe.network;

import android.net.Uri;

import java.io.File;
import java.net.URI;

import net.evrivan.cobra.Logg;
import net.evrivan.cobra.common.Mutable;
import net.evrivan.cobra.giraffe.LocalStorage;
import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.enums.MediaUploadMode;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.MediaModel;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.MediaUploadInitiateResult;
import net.evrivan.cobra.giraffe.results.MediaUploadResult;
import net.evrivan.cobra.http.HttpException;
import net.evrivan.cobra.http.HttpResponse;
import net.evrivan.cobra.models.ProgressModel;

// *********************
/**
 * A collection of methods dealing with downloading and uploading media
 */
@SuppressWarnings("unused")
public final class MediaAPI
{

    // *********************
    // Constants
    private static final String LOGTAG = "Cobra.MediaAPI";

    // *********************
    // Pre-Cache data
    public static void Cache(GiraffeContext context, String media_key, String size)
            throws Exception
    {
        // Passes a null progress, so no total is set and LocalStorage.Put gets no progress to
        // report to.
        _Cache(context, media_key, size, null);
    }
    public static void Cache(
            GiraffeContext context, String media_key, String size, ProgressModel progress)
            throws Exception
    {
        _Cache(context, media_key, size, progress);
    }
    /**
     * Returns at once on a cache hit, so repeated calls for the same key and size cost no network
     * traffic; on a non-success HTTP status it throws HttpException and stores nothing.
     */
    private static void _Cache(
            GiraffeContext context, String media_key, String size, ProgressModel progress)
            throws Exception
    {
        Logg.v(LOGTAG, "Cache " + media_key + " @ " + size);

        // If we have the data cached locally then don't bother hitting up the network
        if(LocalStorage.Has(media_key, size)) return;

        // OutHeader fills this holder with the response's Content-Length header; it may stay null,
        // as the check below allows.
        Mutable<String> contentLength = new Mutable<>();
        // ReturnsResponse gives the raw response rather than a parsed result, so the body can be
        // streamed straight into storage.
        HttpResponse http_response = (HttpResponse)new GiraffeCall(context,
                "/media/download_redirect")
            .UseSession()
            .Use("media_key", media_key)
            .Use("size", size)
            .OutHeader("Content-Length", contentLength)
            .ReturnsResponse()
            .BlockingResult();

        if(http_response.isSuccessful())
        {
            Logg.i(LOGTAG, "Content-Length header = " + contentLength.getValue());
            // A missing header leaves the length at 0, and that 0 goes to both the progress total
            // and Put; a header of "2048" gives 2048 to both.
            long contentLengthLong = 0;
            if(contentLength.getValue() != null)
            {
                contentLengthLong = Long.parseLong(contentLength.getValue());
            }
            if(progress != null)
            {
                // The total is set before Put so progress is scaled against the full length from
                // the first byte stored.
                progress.setTotal(contentLengthLong);
            }

            // The finally block closes the response even when Put throws, so the connection is
            // released on a failed write.
            try
            {
                LocalStorage.Put(
                        http_response.source(), contentLengthLong, media_key, size, progress);
            }
            finally
            {
                http_response.close();
            }
        }
        else
        {
            // Closed before throwing so the failed response does not hold its connection; only the
            // status code is read afterward.
            http_response.close();
            throw new HttpException(
                    "MediaAPI.Cache >> Failure; HTTP Code " + http_response.code());
        }
    }

    // *********************
    // Upload data to media server
    public static MediaModel Upload(GiraffeContext context, File data)
            throws Exception
    {
        // No description and SILENT mode are the defaults for this overload.
        return _UploadBlocking(context, data, null, MediaUploadMode.SILENT);
    }
    public static MediaModel Upload(GiraffeContext context, Uri data)
            throws Exception
    {
        // A file Uri's path is the file to send.
        return _UploadBlocking(context, new File(data.getPath()), null, MediaUploadMode.SILENT);
    }
    /**
     * new File(URI) throws IllegalArgumentException unless the URI is an absolute, hierarchical
     * file: URI.
     */
    public static MediaModel Upload(GiraffeContext context, URI data)
            throws Exception
    {
        return _UploadBlocking(context, new File(data), null, MediaUploadMode.SILENT);
    }

    // Upload data to media server
    public static MediaModel Upload(GiraffeContext context, File data, String description)
            throws Exception
    {
        return _UploadBlocking(context, data, description, MediaUploadMode.SILENT);
    }
    public static MediaModel Upload(GiraffeContext context, Uri data, String description)
            throws Exception
    {
        return _UploadBlocking(
                context, new File(data.getPath()), description, MediaUploadMode.SILENT);
    }
    public static MediaModel Upload(GiraffeContext context, URI data, String description)
            throws Exception
    {
        return _UploadBlocking(context, new File(data), description, MediaUploadMode.SILENT);
    }

    // Upload data to media server
    public static MediaModel Upload(GiraffeContext context, File data, MediaUploadMode mode)
            throws Exception
    {
        return _UploadBlocking(context, data, null, mode);
    }
    public static MediaModel Upload(GiraffeContext context, Uri data, MediaUploadMode mode)
            throws Exception
    {
        return _UploadBlocking(context, new File(data.getPath()), null, mode);
    }
    public static MediaModel Upload(GiraffeContext context, URI data, MediaUploadMode mode)
            throws Exception
    {
        return _UploadBlocking(context, new File(data), null, mode);
    }

    // Upload data to media server
    public static MediaModel Upload(
            GiraffeContext context, File data, String description, MediaUploadMode mode)
            throws Exception
    {
        return _UploadBlocking(context, data, description, mode);
    }
    public static MediaModel Upload(
            GiraffeContext context, Uri data, String description, MediaUploadMode mode)
            throws Exception
    {
        return _UploadBlocking(context, new File(data.getPath()), description, mode);
    }
    public static MediaModel Upload(
            GiraffeContext context, URI data, String description, MediaUploadMode mode)
            throws Exception
    {
        return _UploadBlocking(context, new File(data), description, mode);
    }

    /**
     * The session is sent on both requests; the second goes to whatever location the first
     * returned. Server codes 3102, 3104, 3108 and 3113 are mapped to the messages given, and only
     * the media field of the upload result is returned to the caller.
     */
    private static MediaModel _UploadBlocking(
            GiraffeContext context, File data, String description, MediaUploadMode mode)
            throws Exception
    {

        // Fire a request at the /media/upload_initiate endpoint first
        MediaUploadInitiateResult initiate_response =
                new GiraffeCall(context, "/media/upload_initiate")
                        .UseSession()
                        .Returns(MediaUploadInitiateResult.class)
                        .BlockingResult();

        // Send the actual data to the location provided to us by the previous call
        return GiraffeCall
                .FromUrl(context, initiate_response.location)
                .UseSession()
                .Use("description", description)
                .Use("data", data)
                .Use("mode", mode)
                .Throws(3102, "The data parameter was incorrect or invalid")
                .Throws(3104, "The file was not uploaded correctly")
                .Throws(3108, "The file was too large")
                .Throws(3113, "The mode parameter is not correct")
                .Returns(MediaUploadResult.class)
                .BlockingResult()
                .media;

    }

    // *********************
    // Download data from the media servers
    public static byte[] Download(GiraffeContext context, String media_key, String size)
            throws Exception
    {
        // The returned array holds the whole item in memory, unlike DownloadWithoutCache, which
        // leaves the body in the response.
        return _Download(context, media_key, size);
    }

    /**
     * Cache touches the network only on a miss, so a second call for the same key and size is
     * served entirely from LocalStorage; null comes back only if the item is still absent after
     * caching.
     */
    private static byte[] _Download(GiraffeContext context, String media_key, String size)
            throws Exception
    {

        // Make sure we have the data cached
        Cache(context, media_key, size, null);

        // If we have the data cached locally, then return that baby
        if (LocalStorage.Has(media_key, size))
        {
            // Reads back the bytes Cache just stored, or stored on an earlier call.
            return LocalStorage.Get(media_key, size);
        }

        // Uh oh, something went terribly wrong
        return null;

    }

    /**
     * Warning!!!! This returns a response object that will have to be closed manually.
     */
    public static HttpResponse DownloadWithoutCache(
            GiraffeContext context, String media_key, String size) throws Exception
    {
        // Nothing is written to LocalStorage here; the caller owns the response and must close it.
        return (HttpResponse)_DownloadWithoutCache(context, media_key, size).BlockingResult();
    }

    private static GiraffeResult<HttpResponse> _DownloadWithoutCache(
            GiraffeContext context, String media_key, String size)
    {
        // Same endpoint as _Cache, but with server codes 3204, 3206 and 3207 mapped to messages,
        // where _Cache only checks isSuccessful.
        return new GiraffeCall(context, "/media/download_redirect")
                .UseSession()
                .Use("media_key", media_key)
                .Use("size", size)
                .Throws(3204, "Invalid media_key")
                .Throws(3206, "Invalid size")
                .Throws(3207, "Invalid request")
                .ReturnsResponse();
    }

    // *********************
    // Hide a media item
    @Deprecated
    public static void Hide(GiraffeContext context, long media_id) throws Exception
    {
        // The parsed result is discarded; the call only blocks until the server answers.
        _Hide(context, media_id).BlockingResult();
    }

    @Deprecated
    private static GiraffeResult<AbstractGiraffeResult> _Hide(
            GiraffeContext context, long media_id)
    {
        // Code 5203 is mapped to an invalid media_id message.
        return new GiraffeCall(context, "/media/hide")
                .UseSession()
                .Use("media_id", media_id)
                .Throws(5203, "The media_id is invalid")
                .Returns(AbstractGiraffeResult.class);
    }

}
