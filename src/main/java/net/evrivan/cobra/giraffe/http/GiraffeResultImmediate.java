/*
 * Result that needs no request: both paths call result() on the calling thread.
 */
package net.evrivan.cobra.giraffe.http;

public abstract class GiraffeResultImmediate<OUT> implements GiraffeResult<OUT> {

	@Override
	public OUT BlockingResult() throws Exception {
		return result();
	}

	@Override
	public void AsyncResult(GiraffeCallback<OUT> callback) {
		// A null callback drops the value; result() declares no checked exception, so onException
		// is never called.
		if(callback != null){
			callback.onResult(result());
		}
	}

	protected abstract OUT result();
}
