/*
 * GiraffeResultImpl subtype whose output comes from a caller-supplied conversion of the checked,
 * parsed result. Both constructors store into one CastUnsafe field, since Cast extends it. Only
 * the CastUnsafe form is public.
 */
package net.evrivan.cobra.giraffe.http;

import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.http.HttpBuilder;

public class GiraffeResultCast<T extends AbstractGiraffeResult, O> extends GiraffeResultImpl<T, O> {

	private final CastUnsafe<T, O> cast;

	GiraffeResultCast(String path, HttpBuilder inner, GiraffeResultHandler handler, Class<T> returnType, Cast<T, O> cast) {
		super(path, inner, handler, returnType);
		this.cast = cast;
	}

	public GiraffeResultCast(String path, HttpBuilder inner, GiraffeResultHandler handler, Class<T> returnType, CastUnsafe<T, O> cast) {
		super(path, inner, handler, returnType);
		this.cast = cast;
	}

	@Override
	protected O transform(T result) throws Exception {
		return cast.cast(result);
	}
}
