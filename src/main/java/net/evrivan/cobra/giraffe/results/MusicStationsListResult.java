/*
 * Carries a list of music station models on top of the inherited result.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.MusicStationModel;

public class MusicStationsListResult extends AbstractGiraffeResult {
    public List<MusicStationModel> stations;
}
