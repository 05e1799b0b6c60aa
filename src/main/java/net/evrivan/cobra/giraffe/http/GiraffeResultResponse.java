/*
 * Result that hands back the raw HttpResponse, with no JSON parsing and no result check. No
 * closeSafe is called on the response here, unlike in GiraffeResultImpl.
 */
package net.evrivan.cobra.giraffe.http;

import net.evrivan.cobra.Logg;
import net.evrivan.cobra.http.HttpBuilder;
import net.evrivan.cobra.http.HttpResponse;
import net.evrivan.cobra.http.HttpResponseCallback;

public class GiraffeResultResponse implements GiraffeResult<HttpResponse> {
	private static final String LOGTAG = "GiraffeResultResponse";

	private final String path;
	private final HttpBuilder inner;

	GiraffeResultResponse(String path, HttpBuilder inner){
		this.path = path;
		this.inner = inner;
	}

	@Override
	public HttpResponse BlockingResult() throws Exception {
		Logg.d(LOGTAG, "Blocking call to " + path + " ... ");
		try {
			return inner.GetResponse();
		}catch(Exception e){
			Logg.e(LOGTAG, e.getClass().getSimpleName() + " during " + path + " call (" + e.getMessage() + ")");
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void AsyncResult(final GiraffeCallback<HttpResponse> callback) {
		Logg.d(LOGTAG, "Async call to " + path + " ... ");
		inner.GetResponseAsync(new HttpResponseCallback() {
			@Override
			public void onSuccess(HttpResponse response) {
				if(callback != null) {
					try {
						callback.onResult(response);
					} catch (Throwable e) {
						Logg.e(LOGTAG, e.getClass().getSimpleName() + " during " + path + " onResult (" + e.getMessage() + ")");
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onError(Exception e) {
				Logg.e(LOGTAG, e.getClass().getSimpleName() + " during " + path + " call (" + e.getMessage() + ")");
				e.printStackTrace();
				if(callback != null) {
					callback.onException(e);
				}
			}
		});
	}

}
