/*
 * Result of a location search, which returns a list of LocationModel matches.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.LocationModel;

public class LocationSearchResult extends AbstractGiraffeResult {

    /**
     * Search results
     *
     * @see LocationModel
     */
    public List<LocationModel> results;

}
