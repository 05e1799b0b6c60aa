/*
 * Carries wellness summaries as a list of daily summary entries.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.WellnessDailySummary;

public class WellnessSummaryResult extends AbstractGiraffeResult {
    public List<WellnessDailySummary> days;
}
