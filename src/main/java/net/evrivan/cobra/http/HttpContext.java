package net.evrivan.cobra.http;

import okhttp3.OkHttpClient;

/*
 * Interface to let HttpBuilder know from outside, how to generate requests, handle errors, etc...
 */
public interface HttpContext {

    /**
     * Provides the OkHttpClient used to execute requests.
     */
    OkHttpClient getHttpClient();

    /**
     * User-Agent can be set by the Apk, or Application implementation.
     */
    String getUserAgent();

    /**
     * By default HTTP errors will trigger Exception throws from the cobra.http package.
     * Return FALSE to allow HTTP errors to be ignored, and handled by the parent code.
     */
    boolean shouldThrowHttpErrors();

    /**
     * Decides per HTTP status code whether an error is thrown.
     */
    boolean shouldThrowOnHttp(int code);

}
