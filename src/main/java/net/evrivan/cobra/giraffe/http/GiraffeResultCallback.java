/*
 * Callback typed to a parsed API result: onSuccess with the result, or onError with the failure.
 */
package net.evrivan.cobra.giraffe.http;

import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;

public interface GiraffeResultCallback<T extends AbstractGiraffeResult> {
	void onSuccess(T result);

	void onError(Exception error);
}
