/*
 * Result that carries a single UsageModel with usage data.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.UsageModel;

public class GrandmaUsageResult extends AbstractGiraffeResult {

    public UsageModel usage;

}
