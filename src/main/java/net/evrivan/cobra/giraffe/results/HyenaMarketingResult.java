/*
 * Result holding one HyenaMarketingFolder as the root of a folder structure.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.HyenaMarketingFolder;

public class HyenaMarketingResult extends AbstractGiraffeResult {

    public HyenaMarketingFolder structure;

}
