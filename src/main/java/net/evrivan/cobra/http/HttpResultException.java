/*
 * HTTP error carrying the status code it was thrown for; Is() lets a catch block test any
 * exception against one code without casting, returning false for other exception types.
 */
package net.evrivan.cobra.http;

/*
 * HTTP Specific Error or Exception.
 */
public class HttpResultException extends HttpException {

    private static final long serialVersionUID = -5409215668832597658L;

    /**
     * Status-code constants for comparison with getHttpCode() or Is().
     */
    public static final int HTTP_ERROR_CLIENT = 0x190;
    public static final int HTTP_ERROR_SERVER = 0x1f4;
    public static final int HTTP_ERROR_UNAUTHORIZED = 0x191;

    public static boolean Is(final Exception e,final int code){
        return e instanceof HttpResultException && ((HttpResultException)e).getHttpCode() == code;
    }

    private final int code;

    public HttpResultException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getHttpCode() {
        return code;
    }
}
