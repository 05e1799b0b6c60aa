/*
 * Shared base for the JSON-backed results. A blocking call or async response is parsed into
 * returnType and checked by the handler. Subclasses then turn it into the output type through
 * transform. Failures are logged; blocking calls rethrow them. Async failures go to the callback,
 * and exceptions thrown by the callback itself are logged and swallowed.
 */
package net.evrivan.cobra.giraffe.http;

import net.evrivan.cobra.Logg;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.http.HttpBuilder;
import net.evrivan.cobra.http.HttpResponse;
import net.evrivan.cobra.http.HttpResponseCallback;

public abstract class GiraffeResultImpl<T extends AbstractGiraffeResult, O> implements GiraffeResult<O> {
	private static final String LOGTAG = "GiraffeResultImpl";

	private final String path;
	private final HttpBuilder inner;
	private final GiraffeResultHandler handler;
	private final Class<T> returnType;

	GiraffeResultImpl(String path, HttpBuilder inner, GiraffeResultHandler handler, Class<T> returnType){
		this.path = path;
		this.inner = inner;
		this.handler = handler;
		this.returnType = returnType;
	}

	protected abstract O transform(T cast) throws Exception;

	@Override
	public O BlockingResult() throws Exception {
		Logg.d(LOGTAG, " Blocking call to " + path + " ... ");
		try {
			T result = inner.GetJson(returnType);
			handler.CheckResult(result);
			return transform(result);
		}catch(Exception e){
			Logg.e(LOGTAG, e.getClass().getSimpleName() + " during " + path + " call (" + e.getMessage() + ")");
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void AsyncResult(final GiraffeCallback<O> callback) {
		Logg.d(LOGTAG, " Async call to " + path + " ... ");
		inner.GetResponseAsync(new HttpResponseCallback() {
			@Override
			public void onError(Exception e) {
				handleError(callback, e);
			}

			@Override
			public void onSuccess(HttpResponse response) {
				handleSuccess(callback, response);
			}
		});
	}

	private void handleError(GiraffeCallback<O> callback, Exception e) {
		Logg.e(LOGTAG, e.getClass().getSimpleName() + " during " + path + " call (" + e.getMessage() + ")");
		e.printStackTrace();
		invokeCallbackExceptionSafe(callback, e);
	}

	/**
	 * The finally closes the response after the callbacks return, so a callback must not keep it
	 * for later use. A null response makes json throw; that exception is reported through
	 * onException, and the close is then skipped.
	 */
	private void handleSuccess(GiraffeCallback<O> callback, HttpResponse response) {
		try {
			try {
				T result = response.json(returnType);
				handler.CheckResult(result);
				// Transform runs inside this call; an exception from the cast goes to onException,
				// while one from onResult is logged only and onException is not called.
				invokeCallbackResultSafe(callback, result);
			} catch (Exception e) {
				Logg.e(LOGTAG, e.getClass().getSimpleName() + " during " + path + " call (" + e.getMessage() + ")");
				e.printStackTrace();
				invokeCallbackExceptionSafe(callback, e);
			}
		}finally {
			if (response != null) {
				response.closeSafe();
			}
		}
	}

	/**
	 * With a null callback the result is neither transformed nor delivered. An exception from
	 * transform goes to the caller, which hands it to onException.
	 */
	private void invokeCallbackResultSafe(GiraffeCallback<O> callback, T result) throws Exception {
		if(callback != null) {
			O transformed = transform(result);
			try {
				callback.onResult(transformed);
			} catch (Throwable e) {
				Logg.e(LOGTAG, e.getClass().getSimpleName() + " during " + path + " onResult (" + e.getMessage() + ")");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Swallows anything thrown by onException, so an error in the callback cannot escape the async
	 * path.
	 */
	private void invokeCallbackExceptionSafe(GiraffeCallback<O> callback, Exception e) {
		if(callback != null) {
			try {
				callback.onException(e);
			} catch (Throwable e2) {
				Logg.e(LOGTAG, e2.getClass().getSimpleName() + " during " + path + " onException (" + e2.getMessage() + ")");
				e2.printStackTrace();
			}
		}
	}
}
