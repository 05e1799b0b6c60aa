/*
 * Carries the list of provider models on top of the inherited result.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.ProviderModel;

public class ProviderListResult extends AbstractGiraffeResult {
    public List<ProviderModel> providers;
}
