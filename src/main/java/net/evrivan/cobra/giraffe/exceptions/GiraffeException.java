/*
 * Checked base exception for failed calls that carries only a message; the result and warning
 * exceptions extend it.
 */
package net.evrivan.cobra.giraffe.exceptions;

public class GiraffeException extends Exception {
	public GiraffeException(String string) {
		super(string);
	}
}
