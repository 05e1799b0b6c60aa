/*
 * Wraps an OkHttp Response and exposes its body as a cached string, parsed JSON or a raw source,
 * plus the status, headers and close handling used by HttpBuilder. string() keeps the text in
 * string_body, so json() and repeat calls reuse it after the body stream is spent; source() reads
 * that same stream, so use one or the other.
 */
package net.evrivan.cobra.http;

import java.io.Closeable;
import java.io.IOException;

import net.evrivan.cobra.JsonUtil;
import net.evrivan.cobra.gson.IJsonTarget;

import okhttp3.Headers;
import okhttp3.Response;

import okio.BufferedSource;

/*
 * Response helper class to create handle response and provide easier processing.
 */
public class HttpResponse implements Closeable {

    private final Response inner;
    private String string_body;

    public HttpResponse(final Response inner){
        this.inner = inner;
    }

    public String string() throws IOException {
        if(string_body == null) string_body = inner.body().string();
        return string_body;
    }

    public BufferedSource source() throws IOException {
        return inner.body().source();
    }

    public <T extends IJsonTarget> T json(Class<T> clazz) throws IOException {
        return JsonUtil.Parse(string(),clazz);
    }

    public int code() {
        return inner.code();
    }

    public Headers headers() {
        return inner.headers();
    }

    @Override
    public void close() throws IOException {
        inner.body().close();
    }

    public void closeSafe() {
        try {
            close();
        } catch(Exception e) {
            // Ignore exception.
        }
    }

    public boolean isSuccessful() {
        return this.inner.isSuccessful();
    }

    /**
     * Returns -1 when the server declared no length.
     */
    public long length() throws IOException {
        return this.inner.body().contentLength();
    }
}
