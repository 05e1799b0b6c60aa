/*
 * Carries the list of online radio station models on top of the inherited result.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.OnlineRadioStationModel;

public class OnlineRadioStationListResult extends AbstractGiraffeResult {
    public List<OnlineRadioStationModel> stations;
}
