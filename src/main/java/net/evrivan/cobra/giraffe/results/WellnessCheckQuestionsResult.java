/*
 * Carries the wellness check questions as a list of question models.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.WellnessCheckQuestionModel;

public class WellnessCheckQuestionsResult extends AbstractGiraffeResult {
    public List<WellnessCheckQuestionModel> questions;
}
