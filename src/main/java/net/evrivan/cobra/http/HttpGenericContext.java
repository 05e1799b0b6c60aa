/*
 * Fixed HttpContext with a given User-Agent, the client from CobraUtil.GetDefaultHttpClient(), and
 * both error checks returning true, so HttpBuilder throws on every failed status unless
 * IgnoreHttpErrors() is used.
 */
package net.evrivan.cobra.http;

import net.evrivan.cobra.CobraUtil;

import okhttp3.OkHttpClient;

public class HttpGenericContext implements HttpContext {

    private final String userAgent;

    public HttpGenericContext(final String userAgent){
        this.userAgent = userAgent;
    }

    @Override
    public OkHttpClient getHttpClient() {
        return CobraUtil.GetDefaultHttpClient();
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public boolean shouldThrowHttpErrors() {
        return true;
    }

    @Override
    public boolean shouldThrowOnHttp(int code) {
        return true;
    }

}
