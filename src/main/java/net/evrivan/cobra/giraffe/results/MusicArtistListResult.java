package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.MusicArtistModel;

public class MusicArtistListResult extends AbstractGiraffeResult {

    /**
     * List of Music Artist objects, see {@link MusicArtistModel} for more information.
     */
    public List<MusicArtistModel> artists;

}
