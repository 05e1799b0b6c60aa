/*
 * Outcome of a configured call, fetched either on the calling thread or through a callback.
 */
package net.evrivan.cobra.giraffe.http;

public interface GiraffeResult<OUT> {
	OUT BlockingResult() throws Exception;

	void AsyncResult(GiraffeCallback<OUT> callback);
}
