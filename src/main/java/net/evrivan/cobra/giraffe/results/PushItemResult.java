/*
 * Keeps the push payload as an untyped Gson JsonElement for later parsing.
 */
package net.evrivan.cobra.giraffe.results;

import com.google.gson.JsonElement;

public class PushItemResult extends AbstractGiraffeResult {
    public JsonElement data;
}
