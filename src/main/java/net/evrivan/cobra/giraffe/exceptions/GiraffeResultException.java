/*
 * Checked exception that carries the numeric result code next to its message. The static helpers
 * let callers test or read that code from a general exception without casting first.
 */
package net.evrivan.cobra.giraffe.exceptions;

public class GiraffeResultException extends GiraffeException {
	private final int resultCode;

	public GiraffeResultException(int resultCode, String string) {
		super(string);
		this.resultCode = resultCode;
	}
	public int getResultCode(){return resultCode;}

	/**
	 * Gives false for any other exception type, and for null, because instanceof is false for
	 * null.
	 */
	public static boolean is(Exception e, int code){
		if(e instanceof GiraffeResultException){
			return ((GiraffeResultException) e).getResultCode() == code;
		}
		return false;
	}

	public static int code(GiraffeException e) {
		if(e instanceof GiraffeResultException){
			return ((GiraffeResultException) e).getResultCode();
		}
		// -1 is the value for an exception that holds no result code, such as a plain
		// GiraffeException.
		return -1;
	}
}
