/*
 * Carries the list of survey models on top of the inherited result.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.SurveyModel;

public class SurveyListResult extends AbstractGiraffeResult {
    public List<SurveyModel> surveys;
}
