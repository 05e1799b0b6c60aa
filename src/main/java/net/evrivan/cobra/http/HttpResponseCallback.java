package net.evrivan.cobra.http;

/*
 * Async callback interface, for processing response.
 */
public interface HttpResponseCallback {
    /**
     * The response is closed as soon as this returns.
     */
    void onSuccess(HttpResponse response);
    void onError(Exception e);
}
