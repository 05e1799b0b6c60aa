/*
 * Checked exception that carries the warnings array from a rejected result. Callers can then ask
 * whether a given warning code was present.
 */
package net.evrivan.cobra.giraffe.exceptions;

import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;

public class GiraffeWarningException extends GiraffeException{
	/**
	 * GiraffeResultHandler passes the full array from the result, so it still holds warnings whose
	 * codes were registered as ignored.
	 */
	private final AbstractGiraffeResult.Warning[] warnings;

	public GiraffeWarningException(AbstractGiraffeResult.Warning[] warnings, String string) {
		super(string);
		this.warnings = warnings;
	}

	/**
	 * Scans the array in order and returns true at the first matching code; false when none match.
	 */
	public boolean hasWarningCode(int code){
		for(AbstractGiraffeResult.Warning warning : warnings){
			if(warning.code == code){
				return true;
			}
		}
		return false;
	}

	public static boolean has(Exception e, int code) {
		if(e instanceof GiraffeWarningException){
			return ((GiraffeWarningException) e).hasWarningCode(code);
		}
		return false;
	}
}
