package net.evrivan.cobra.http;

/*
 * HTTP Request methods.
 */
public enum HttpMethod {
    /**
     * HttpBuilder builds requests only for GET and POST.
     */
    GET,
    POST,
    PUT,
    PATCH,
    DELETE,
    HEAD
}
