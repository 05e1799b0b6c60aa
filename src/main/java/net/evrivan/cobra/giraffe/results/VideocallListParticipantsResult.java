/*
 * Carries call participants as a list of the shared Participant model.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.models.Participant;

public class VideocallListParticipantsResult extends AbstractGiraffeResult {

    public List<Participant> participants;

}
