/*
 * Checked exception with a message only; it does not extend GiraffeException, so catching that
 * type will not catch it.
 */
package net.evrivan.cobra.giraffe.exceptions;

public class LocalStorageException extends Exception{
	public LocalStorageException(String string) {
		super(string);
	}
}
