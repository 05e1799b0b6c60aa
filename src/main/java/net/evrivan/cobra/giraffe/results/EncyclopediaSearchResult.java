/*
 * Result of an encyclopedia search, returned as a plain list of strings.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

public class EncyclopediaSearchResult extends AbstractGiraffeResult{

    public List<String> encyclopedia_results;

}
