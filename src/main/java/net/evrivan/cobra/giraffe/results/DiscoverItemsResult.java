package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.DiscoverItemModel;

/**
 * Discover items
 */
public class DiscoverItemsResult extends AbstractGiraffeResult {

    /**
     * Individual discover item entries
     */
    public List<DiscoverItemModel> items;

}
