/*
 * Result of a dictionary entry query: a list of entries, each holding only a definition string.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

public class DictionaryQueryEntriesResult extends AbstractGiraffeResult {

    public List<Entry> entries;

    public static class Entry
    {
        public String definition;
    }

}
