/*
 * Fluent builder for one POST request to the API. Parameter and header setters go straight to an
 * HttpBuilder. The Ignore*, IgnoreWarning and Throws methods set up a GiraffeResultHandler made
 * for this call. A Returns* method then wraps that same builder and handler in a GiraffeResult,
 * which runs the request either blocking or async. All setters return this, so they can be chained
 * in any order before Returns*.
 */
package net.evrivan.cobra.giraffe.http;

import java.io.File;

import net.evrivan.cobra.Logg;
import net.evrivan.cobra.common.Mutable;
import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.http.HttpBuilder;
import net.evrivan.cobra.http.HttpMethod;
import net.evrivan.cobra.http.HttpResponse;

import org.joda.time.DateTime;

public class GiraffeCall {
	private static final String LOGTAG = "GiraffeCall";

	private final GiraffeContext context;
	private final HttpBuilder inner;
	private final String path;
	/**
	 * One handler per call, so Throws and Ignore* settings affect only this request.
	 */
	private final GiraffeResultHandler handler;

	/**
	 * The URL is the context base URL with path appended, so path should begin with whatever
	 * separator the base URL lacks.
	 */
	public GiraffeCall(GiraffeContext ctx, String path) {
		context = ctx;
		this.path = path;
		inner = new HttpBuilder(ctx, HttpMethod.POST, ctx.getBaseUrl() + path);
		handler = new GiraffeResultHandler(ctx, path);
	}

	/**
	 * Here path is read back from the builder's parsed URL; it is used for logging and for the
	 * handler's messages.
	 */
	private GiraffeCall(GiraffeContext ctx, HttpMethod method, String url) {
		context = ctx;
		inner = new HttpBuilder(ctx, method, url);
		this.path = inner.getPath();
		handler = new GiraffeResultHandler(ctx, path);
	}
	/**
	 * For a full URL rather than a path relative to the base URL; the method is always POST.
	 */
	public static GiraffeCall FromUrl(GiraffeContext ctx, String url){
		return new GiraffeCall(ctx, HttpMethod.POST, url);
	}

	/**
	 * With no session in the context it only logs a warning and sends the request without the
	 * header.
	 */
	public GiraffeCall UseSession() {
		if (!context.hasSession()) {
			Logg.w(LOGTAG, "GiraffeCall.UseSession >> session is not set, network call is likely to fail");
		} else {
			inner.UseHeader("x-auth-session", context.getSession());
		}
		return this;
	}

	/**
	 * Sets the session header from the given value without consulting the context.
	 */
	public GiraffeCall UseSession(String value) {
		inner.UseHeader("x-auth-session", value);
		return this;
	}

	public GiraffeCall UseHeader(String key, String value) {
		inner.UseHeader(key, value);
		return this;
	}

	public GiraffeCall Use(String key, String value) {
		inner.Use(key, value);
		return this;
	}

	public GiraffeCall UseSecure(String key, String value) {
		inner.UseSecure(key, value);
		return this;
	}

	public GiraffeCall Use(String key, Boolean value) {
		inner.Use(key, value);
		return this;
	}

	public GiraffeCall Use(String key, Integer value) {
		inner.Use(key, value);
		return this;
	}

	public GiraffeCall Use(String key, Long value) {
		inner.Use(key, value);
		return this;
	}

	public GiraffeCall Use(String key, Float value) {
		inner.Use(key, value);
		return this;
	}

	public GiraffeCall Use(String key, Double value) {
		inner.Use(key, value);
		return this;
	}

	public GiraffeCall Use(String key, File value) {
		inner.Use(key, value);
		return this;
	}

	public GiraffeCall UseDateTime(String key, DateTime value) {
		inner.UseDateTime(key, value);
		return this;
	}

	public GiraffeCall Use(String key, Enum<?> value) {
		inner.Use(key, value);
		return this;
	}

	public GiraffeCall UseJSON(String key, Object value) {
		inner.UseJSON(key, value);
		return this;
	}

	public GiraffeCall OutHeader(String key, Mutable<String> value) {
		inner.OutHeader(key, value);
		return this;
	}

	public GiraffeCall IgnoreNullParams() {
		inner.IgnoreNullParams();
		return this;
	}

	public GiraffeCall IgnoreHttpErrors() {
		inner.IgnoreHttpErrors();
		return this;
	}

	/**
	 * Codes registered with Throws still throw, because CheckResult tests them before the success
	 * check.
	 */
	public GiraffeCall IgnoreNon1000() {
		handler.IgnoreNon1000();
		return this;
	}

	public GiraffeCall IgnoreWarnings() {
		handler.IgnoreWarnings();
		return this;
	}

	/**
	 * Only the code is used when matching warnings; the message is stored but CheckResult never
	 * reads it.
	 */
	public GiraffeCall IgnoreWarning(int code, String message) {
		handler.IgnoreWarning(code, message);
		return this;
	}

	/**
	 * The registered code throws a GiraffeResultException with this message even after
	 * IgnoreNon1000.
	 */
	public GiraffeCall Throws(int code, String message) {
		handler.Throws(code, message);
		return this;
	}

	/**
	 * Each Returns* call wraps the same builder and handler references, so calling it twice gives
	 * two results that share them.
	 */
	public <T extends AbstractGiraffeResult> GiraffeResult<T> Returns(Class<T> returnType) {
		return new GiraffeResultSimple<>(path, inner, handler, returnType);
	}

	public <T extends AbstractGiraffeResult, O> GiraffeResult<O> Returns(Class<T> returnType, Cast<T, O> cast) {
		return new GiraffeResultCast<>(path, inner, handler, returnType, cast);
	}

	public <T extends AbstractGiraffeResult, O> GiraffeResult<O> Returns(Class<T> returnType, CastUnsafe<T, O> cast) {
		return new GiraffeResultCast<>(path, inner, handler, returnType, cast);
	}

	/**
	 * CheckResult still runs first, so a non-success code arrives here only if non-success
	 * throwing is off in this call or in the context.
	 */
	public GiraffeResult<Integer> ReturnsCode() {
		return new GiraffeResultCast<>(path, inner, handler, AbstractGiraffeResult.class, new Cast<AbstractGiraffeResult, Integer>() {
			@Override
			public Integer cast(AbstractGiraffeResult in) {
				return in.result;
			}
		});
	}

	/**
	 * False is only seen when non-success codes do not throw, through IgnoreNon1000 or the
	 * context's setting.
	 */
	public GiraffeResult<Boolean> ReturnsSuccess() {
		return new GiraffeResultCast<>(path, inner, handler, AbstractGiraffeResult.class, new Cast<AbstractGiraffeResult, Boolean>() {
			@Override
			public Boolean cast(AbstractGiraffeResult in) {
				return in.result == AbstractGiraffeResult.SUCCESS;
			}
		});
	}

	/**
	 * Skips JSON parsing and CheckResult; the caller gets the raw HttpResponse.
	 */
	public GiraffeResult<HttpResponse> ReturnsResponse(){
		return new GiraffeResultResponse(path, inner);
	}

	public String GetAbsoluteUrl() {
		return inner.GetAbsoluteUrl();
	}

}
