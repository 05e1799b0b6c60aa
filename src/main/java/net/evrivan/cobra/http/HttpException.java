package net.evrivan.cobra.http;

/*
 *  Generic HTTP Error or Exception.
 */
public class HttpException extends Exception {

    private static final long serialVersionUID = 2006621301215418300L;

    /**
     * Also thrown directly when a response body is empty.
     */
    public HttpException(String msg) {
        super(msg);
    }

}
