/*
 * Receives an async outcome: onResult with the final value, or onException with the failure.
 */
package net.evrivan.cobra.giraffe.http;

public interface GiraffeCallback<T> {
	void onException(Exception e);

	void onResult(T result);
}
