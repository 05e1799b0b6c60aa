/*
 * Result whose output is the parsed, checked API object itself.
 */
package net.evrivan.cobra.giraffe.http;

import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.http.HttpBuilder;

public class GiraffeResultSimple<O extends AbstractGiraffeResult> extends GiraffeResultImpl<O, O> {

	GiraffeResultSimple(String path, HttpBuilder inner, GiraffeResultHandler handler, Class<O> returnType) {
		super(path, inner, handler, returnType);
	}

	@Override
	protected O transform(O cast) {
		return cast;
	}
}
