/*
 * Result of the connect questions call, which returns a list of ConnectQuestionModel.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.ConnectQuestionModel;

public class ConnectQuestionsResult extends AbstractGiraffeResult {

    public List<ConnectQuestionModel> questions;

}
