/*
 * Holds an average weight measurement alongside a list of daily weight measurements.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.WellnessWeightMeasurement;

public class WellnessWeightResult extends AbstractGiraffeResult {
    public WellnessWeightMeasurement avg_weight;
    public List<WellnessWeightMeasurement> daily_weight_stats;
}
