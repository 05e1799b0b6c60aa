/*
 * Result of a dictionary search. Each match pairs a word with the query_id for fetching its
 * entries.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

public class DictionarySearchResult extends AbstractGiraffeResult {
    public List<Result> results;

    public static class Result
    {
        public String query_id;
        public String word;
    }

}
