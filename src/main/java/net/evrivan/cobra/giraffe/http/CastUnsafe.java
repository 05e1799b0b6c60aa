/*
 * Converts a parsed result into the caller's output type; whatever it throws reaches the caller or
 * onException.
 */
package net.evrivan.cobra.giraffe.http;

public interface CastUnsafe<IN, OUT> {
	OUT cast(IN in) throws Exception;
}
