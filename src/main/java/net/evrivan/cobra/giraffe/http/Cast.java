/*
 * Variant of CastUnsafe whose cast declares no checked exception, for conversions that cannot
 * fail.
 */
package net.evrivan.cobra.giraffe.http;

public interface Cast<IN, OUT> extends CastUnsafe<IN, OUT> {
	@Override
	OUT cast(IN in);
}
