/*
 * Collects request parameters, files and headers through chained calls, then turns them into an
 * OkHttp request run by the client from the injected HttpContext. Parameters go into the query
 * string for GET, and into a url-encoded or multipart form for POST depending on whether any file
 * was added; other methods fail when the request is built. The synchronous and async paths both
 * run checkResponse() and then handleHeaders(), so out-headers are filled only for responses that
 * pass the checks. GetResponse() hands the open HttpResponse to the caller, who must close it,
 * while the async path closes it after the callback returns. Option setters such as
 * IgnoreNullParams() affect only calls made after them.
 */
package net.evrivan.cobra.http;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.evrivan.cobra.JsonUtil;
import net.evrivan.cobra.Logg;
import net.evrivan.cobra.common.Mutable;
import net.evrivan.cobra.gson.IJsonTarget;
import net.evrivan.cobra.models.MimeFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Version;

import okio.BufferedSource;
import okio.Sink;

import org.joda.time.DateTime;

/*
 * Helper class to execute HTTP transfers, using Builder pattern.
 */
public class HttpBuilder {

    private static final String LOGTAG = "Cobra.HttpBuilder";

    /*
     * Internal HTTP request components.
     */
    private final HttpContext context;
    private final HttpMethod method;
    private final String url;
    /**
     * Encoded path of url, without the query, used only in log lines and by getPath().
     */
    private final String path;
    /**
     * Values may be null while allowNullParams holds; a repeated key replaces the earlier value,
     * and HashMap iteration gives no fixed parameter order.
     */
    private final Map<String,String> inParams = new HashMap<>();
    /**
     * Any entry here, even a null file, makes a POST multipart; GET requests never read this map.
     */
    private final Map<String,File> inFiles = new HashMap<>();
    private final Map<String,String> inHeaders = new HashMap<>();
    /**
     * Keys are stored lower-cased so handleHeaders() can match response header names regardless of
     * case.
     */
    private final Map<String,Mutable<String>> outHeaders = new HashMap<>();
    /**
     * Only one of three conditions checkResponse() needs before it throws on a failed status; the
     * context must agree too.
     */
    private boolean throwHttpErrors = true;
    /**
     * Read at each Use call, so IgnoreNullParams() leaves null entries added before it in place.
     */
    private boolean allowNullParams = true;

    /*
     * Inject HttpContext used for configuration.
     * HTTP Method to call.
     * Request URL.
     */
    public HttpBuilder(final HttpContext context,final HttpMethod method,final String url) {
        this.context = context;
        this.method = method;
        this.url = url;
        // url must parse as an http or https URL; HttpUrl.parse returns null otherwise and this
        // line throws NullPointerException.
        this.path = HttpUrl.parse(url).encodedPath();
        Logg.d(LOGTAG, "HttpBuilder " + method + " " + path + " .. ");
    }

    /*
     * Add an HTTP header to send.
     */
    public HttpBuilder UseHeader(String key,String value) {
        Logg.v(LOGTAG,"  Header " + key + " = " + value);
        // Headers are applied after the default User-Agent, so a key of User-Agent here replaces
        // it.
        inHeaders.put(key,value);
        return this;
    }

    /*
     * Add a String request parameter.
     */
    public HttpBuilder Use(String key,String value) {
        // With null params allowed, a null value is stored; it becomes a bare key in a GET query
        // string but is dropped from POST forms.
        if(allowNullParams || value != null) {
            Logg.v(LOGTAG, " Parameter " + key + " = " + value);
            inParams.put(key, value);
        }
        return this;
    }

    /**
     * Add a String request parameter, which is hidden (secure param).
     */
    public HttpBuilder UseSecure(String key,String value) {
        if(allowNullParams || value != null) {
            // Only the log line hides the value; it is still sent like any other parameter.
            Logg.v(LOGTAG, " Parameter " + key + " = [sanitized]");
            inParams.put(key, value);
        }
        return this;
    }

    /*
     * Add a Boolean request parameter.
     */
    public HttpBuilder Use(String key,Boolean value) {
        if(allowNullParams || value != null) {
            Logg.v(LOGTAG, " Parameter " + key + " = " + value);
            inParams.put(key, value == null ? null : (value ? "true" : "false"));
        }
        return this;
    }

    /*
     * Add an Integer request parameter.
     */
    public HttpBuilder Use(String key,Integer value) {
        if(allowNullParams || value != null) {
            Logg.v(LOGTAG, " Parameter " + key + " = " + value);
            inParams.put(key, value == null ? null : Integer.toString(value));
        }
        return this;
    }

    /**
     * Add a Long request parameter.
     */
    public HttpBuilder Use(String key,Long value) {
        if(allowNullParams || value != null) {
            Logg.v(LOGTAG, " Parameter " + key + " = " + value);
            inParams.put(key, value == null ? null : Long.toString(value));
        }
        return this;
    }

    /*
     * Add an Float request parameter.
     */
    public HttpBuilder Use(String key,Float value) {
        if(allowNullParams || value != null) {
            Logg.v(LOGTAG, " Parameter " + key + " = " + value);
            inParams.put(key, value == null ? null : Float.toString(value));
        }
        return this;
    }

    /*
     * Add an Double request parameter.
     */
    public HttpBuilder Use(String key,Double value) {
        if(allowNullParams || value != null) {
            Logg.v(LOGTAG, " Parameter " + key + " = " + value);
            inParams.put(key, value == null ? null : Double.toString(value));
        }
        return this;
    }

    /*
     * Add parameter submitting a file.
     */
    public HttpBuilder Use(String key,File file) {
        if(allowNullParams || file != null) {
            Logg.v(LOGTAG, " Parameter " + key + " = " + file);
            // Files are sent only by POST, as multipart parts.
            inFiles.put(key, file);
        }
        return this;
    }

    /*
     * Add enum parameter using the toString() representation as value.
     */
    public HttpBuilder Use(String key,Enum<?> value) {
        if(allowNullParams || value != null) {
            Logg.v(LOGTAG, " Parameter " + key + " = " + value);
            inParams.put(key, value == null ? null : value.toString());
        }
        return this;
    }

    /**
     * Add yyyy-MM-dd'T'HH:mm:ss.SSSZZ time param
     */
    public HttpBuilder UseDateTime(String key,DateTime value) {
        if(allowNullParams || value != null) {
            Logg.v(LOGTAG, " Parameter " + key + " = " + value);
            inParams.put(key, value == null ? null : value.toString());
        }
        return this;
    }

    /**
     * Serializes an object into JSON.
     */
    public HttpBuilder UseJSON(String key,Object value) {
        if(allowNullParams || value != null) {
            // A null value is stored as a Java null, not passed to JsonUtil.
            String jsonString = value == null ? null : JsonUtil.Stringify(value);
            Logg.v(LOGTAG, " Parameter " + key + " = " + jsonString);
            inParams.put(key, jsonString);
        }
        return this;
    }

    /*
     * Add out parameter which contains the returned HTTP header.
     */
    public HttpBuilder OutHeader(String key, Mutable<String> value) {
        // Only the first value of the named header is copied, and the holder keeps its old value
        // if the header is absent or the checks fail.
        outHeaders.put(key.toLowerCase(Locale.ROOT), value);
        return this;
    }

    /*
     * Do not send non-existent (null) params to the HTTP request.
     */
    public HttpBuilder IgnoreNullParams() {
        this.allowNullParams = false;
        return this;
    }

    /*
     * Do not explicitly throw HTTP error responses.
     */
    public HttpBuilder IgnoreHttpErrors() {
        // The context can still refuse to throw on its own; this only withdraws the builder's
        // consent, and an empty body still throws.
        this.throwHttpErrors = false;
        return this;
    }

    // =========================================================

    /**
     * Fetch entity from JSON
     */
    public <T extends IJsonTarget> T GetJson(Class<T> clazz) throws HttpException, IOException  {
        // The response is closed once the JSON is parsed, so the whole body is read here.
        try(HttpResponse resp = Execute()){
            return resp.json(clazz);
        }
    }

    /**
     * Executes the current request synchronously.
     */
    public HttpResponse GetResponse() throws HttpException, IOException {
        Logg.d(LOGTAG, "GetResponse() Call to " + path +  " ... ");
        // The caller owns the returned response and must close it.
        return this.Execute();
    }

    /**
     * Executes the current request asynchronously.
     */
    public void GetResponseAsync(HttpResponseCallback callback){
        Logg.d(LOGTAG, "GetResponseAsync() Call to " + path + " ... ");
        this.ExecuteAsync(callback);
    }

    /**
     * Executes request an closes resources.
     */
    public void ExecuteAndClose() throws HttpException, IOException {
        // For calls where only the status checks and out-headers matter; the body is discarded
        // unread.
        Execute().close();
    }

    /*
     * Execute request and write response body to the given sink.
     */
    public void SaveTo(final Sink sink) throws HttpException, IOException {
        // Both the body source and the given sink are closed when the copy ends, even on failure,
        // so the sink must not be reused afterwards.
        try(final BufferedSource source = Execute().source(); final Sink out = sink) {
            source.readAll(out);
        }
    }

    /**
     * Builds the request URL with all parameters added to the query string.
     * @return a well encoded URL String, after adding all parameters.
     */
    public String GetAbsoluteUrl() {
        // Percent-encodes each key and value, so a value of "a b&c" becomes a%20b%26c; files are
        // not included.
        final HttpUrl.Builder builder = HttpUrl.parse(this.url).newBuilder();
        for(Map.Entry<String,String> entry : this.inParams.entrySet()){
            builder.addQueryParameter(entry.getKey(),entry.getValue());
        }
        return builder.toString();
    }

    // =========================================================

    /*
     * Execute current request synchronously.
     */
    private HttpResponse Execute() throws HttpException, IOException {
        try {
            // buildRequest() throws a RuntimeException for methods other than GET and POST; the
            // outer catch logs and rethrows it.
            final Request request = buildRequest();
            Logg.d(LOGTAG, " >> @" + DateTime.now() + " " + path);
            // execute() blocks this thread until the response headers arrive; network failures
            // surface as IOException.
            HttpResponse resp = new HttpResponse(context.getHttpClient().newCall(request).execute());
            Logg.d(LOGTAG, " << @" + DateTime.now() + " " + path + " code " + resp.code());
            try {
                // Checks run before returning, so a thrown status error or empty body never
                // reaches the caller as a response.
                checkResponse(resp);
                handleHeaders(resp.headers());
            } catch(Exception e) {
                // Closed here because the caller never receives this response.
                resp.closeSafe();
                throw e;
            }
            return resp;
        } catch(Exception e) {
            // Java's precise rethrow keeps the declared exceptions to HttpException and
            // IOException while every failure is logged once.
            Logg.e(LOGTAG,e);
            throw e;
        }
    }

    /**
     * Execute current request asynchronously.
     */
    private void ExecuteAsync(final HttpResponseCallback callback){
        // Built on the calling thread, so an unsupported method throws here instead of reaching
        // the callback.
        final Request request = buildRequest();
        Logg.d(LOGTAG, " >> ~async~ @" + DateTime.now() + " " + path);
        // enqueue() runs the call on OkHttp's dispatcher threads, so both callback methods run off
        // the caller's thread.
        context.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                // Connection and I/O failures arrive here with no response to close.
                callback.onError(e);
            }
            @Override public void onResponse(Call call, Response response) throws IOException {
                HttpResponse resp = new HttpResponse(response);
                Logg.d(LOGTAG, " << ~async~ @" + DateTime.now() + " " +  path + " code " + resp.code());

                // Check response
                try {
                    checkResponse(resp);
                    handleHeaders(resp.headers());
                } catch (Exception e){
                    Logg.e(LOGTAG,e);
                    // onError receives the same HttpResultException, HttpException or IOException
                    // that the synchronous path would throw.
                    callback.onError(e);
                    resp.closeSafe();
                    return;
                }

                // Call back
                try {
                    // The response is closed as soon as onSuccess returns, so the callback must
                    // read the body before returning; exceptions it throws are only logged.
                    callback.onSuccess(resp);
                } catch(Exception e){
                    Logg.e(LOGTAG,e);
                } finally {
                    resp.close();
                }
            }
        });
    }

    /*
     * Handle errors returned by HTTP request.
     */
    private void checkResponse(HttpResponse response) throws IOException, HttpException {
        // A failed response's body is read into the cached string for this log, so later reads of
        // it should use string(), not source().
        if(!response.isSuccessful()) {
            Logg.w(LOGTAG,"HTTP " + response.code() + " during " + path + " call:\n" + response.string());
            debugHeaders(response.headers());
            if(throwHttpErrors) {
                // All three switches must agree; for example, a 404 with throwHttpErrors left true
                // under HttpGenericContext throws HttpResultException carrying 404, while
                // IgnoreHttpErrors() lets it fall through to the length check.
                if(context.shouldThrowHttpErrors() && context.shouldThrowOnHttp(response.code())) {
                    throw new HttpResultException(response.code(),"HTTP Error Code " + response.code());
                }
            }
        }
        // contentLength() is -1 when the length is unknown, so only a declared length of 0 counts
        // as empty; error responses that were not thrown are checked too.
        if(response.length() != 0L){
            return;
        }
        throw new HttpException("Empty response!");
    }

    /*
     * Extract values of headers set with OutHeader() parameters.
     */
    private void handleHeaders(Headers headers) {
        // Skips building the multimap when no out-headers were requested.
        if(outHeaders.isEmpty()) return;
        Map<String, List<String>> map = headers.toMultimap();
        for(Map.Entry<String,List<String>> entry : map.entrySet()) {
            String key = entry.getKey().toLowerCase(Locale.ROOT);
            // Every header is logged, matched or not, and only its first value is used.
            Logg.v(LOGTAG,"  " + key + " = " + entry.getValue().get(0));
            if(outHeaders.containsKey(key)) {
                Mutable<String> m = outHeaders.get(key);
                m.setValue(entry.getValue().get(0));
            }
        }
    }

    /*
     * Dump headers to log for debugging.
     */
    private void debugHeaders(Headers headers) {
        Map<String, List<String>> map = headers.toMultimap();
        for(Map.Entry<String,List<String>> entry : map.entrySet()) {
            Logg.v(LOGTAG,"  " + entry.getKey().toLowerCase(Locale.ROOT) + " = " + entry.getValue().get(0));
        }
    }

    /**
     * Builds actual request.
     * When files are found in the parameters, the request will use the Multipart form type, otherwise x-www-form-urlencoded.
     */
    private Request buildRequest() {
        // POST picks multipart whenever inFiles has any entry, even a null file; PUT, PATCH,
        // DELETE and HEAD throw RuntimeException.
        switch(method){
            case GET:
                return buildGet();
            case POST:
                return this.inFiles.isEmpty() ? buildPost() : buildPostMultipart();
            case PUT:
            case PATCH:
            case DELETE:
            case HEAD:
            default:
                throw new RuntimeException("Not Implemented");
        }
    }

    /*
     * Builds GET request with Query String.
     */
    private Request buildGet() {
        final HttpUrl.Builder builder = HttpUrl.parse(this.url).newBuilder();
        for(Map.Entry<String,String> entry : this.inParams.entrySet()){
            // Keys and values are taken as already percent-encoded, so reserved characters such as
            // & must be escaped by the caller; a null value adds the bare key.
            builder.addEncodedQueryParameter(entry.getKey(), entry.getValue());
        }
        // The default User-Agent is set first so entries from inHeaders, applied with header(),
        // can replace it.
        final Request.Builder reqBuilder = new Request.Builder().url(builder.build()).get().header("User-Agent", getUserAgent());
        for(Map.Entry<String,String> entry : this.inHeaders.entrySet()){
            reqBuilder.header(entry.getKey(), entry.getValue());
        }
        return reqBuilder.build();
    }

    /*
     * Builds POST request, without any files set as param.
     */
    private Request buildPost() {
        final FormBody.Builder fBuilder = new FormBody.Builder();
        int num_params = 0;
        for(Map.Entry<String,String> entry : this.inParams.entrySet()){
            // Null values are skipped whether or not null params were allowed, so num_params
            // counts only fields actually sent.
            if(entry.getValue() != null){
                num_params++;
                fBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // Send an empty POST body if there are no parameters.
        final RequestBody body;
        if(num_params > 0){
            body = fBuilder.build();
        } else {
            body = RequestBody.create(null,new byte[0]);
        }
        final Request.Builder reqBuilder = new Request.Builder().url(this.url).post(body).header("User-Agent", getUserAgent());
        for(Map.Entry<String,String> entry : this.inHeaders.entrySet()){
            reqBuilder.header(entry.getKey(), entry.getValue());
        }
        return reqBuilder.build();
    }

    /**
     * Builds POST request, using Multipart form for file uploads.
     */
    private Request buildPostMultipart() {
        final MultipartBody.Builder fBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        int num_params = 0;
        for(Map.Entry<String,String> entry : this.inParams.entrySet()){
            if(entry.getValue() != null) {
                num_params++;
                fBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for(Map.Entry<String,File> entry : this.inFiles.entrySet()){
            if(entry.getValue() != null) {
                MediaType mime = null;
                // Only a MimeFile carries a content type; a plain File part gets a null media
                // type.
                if(entry.getValue() instanceof MimeFile) {
                    final MimeFile mfFile = (MimeFile)entry.getValue();
                    mime = MediaType.parse(mfFile.getMimeType());
                }
                num_params++;
                fBuilder.addFormDataPart(entry.getKey(), entry.getValue().getName(), RequestBody.create(mime,entry.getValue()));
            }
        }
        final RequestBody body;
        // MultipartBody.Builder.build() throws when it has no parts, so an empty body is sent
        // instead, for example when the only file entry is null.
        if(num_params > 0){
            body = fBuilder.build();
        } else {
            body = RequestBody.create(null,new byte[0]);
        }
        final Request.Builder reqBuilder = new Request.Builder().url(this.url).post(body).header("User-Agent", getUserAgent());
        for(Map.Entry<String,String> entry : this.inHeaders.entrySet()){
            reqBuilder.header(entry.getKey(), entry.getValue());
        }
        return reqBuilder.build();
    }

    /*
     * Generates user string for HTTP requests.
     */
    private String getUserAgent(){
        // Combines the context's agent, a fixed vendor tag, the OkHttp version string and the
        // Android release.
        return context.getUserAgent() + " (vendor.example) " + Version.userAgent() + " (gzip) " + "android/" + Build.VERSION.RELEASE;
    }

    /**
     * Returns the encoded path taken at construction, without the query string.
     */
    public String getPath() {
        return this.path;
    }
}
