/*
 * Carries a list of music track models on top of the inherited result.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.MusicTrackModel;

public class MusicTrackListResult extends AbstractGiraffeResult {
    public List<MusicTrackModel> tracks;
}
