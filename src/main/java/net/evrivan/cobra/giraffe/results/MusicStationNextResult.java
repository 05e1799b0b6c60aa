/*
 * Holds a station's current and next tracks with their URLs and the skips still allowed.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.MusicTrackModel;

public class MusicStationNextResult extends AbstractGiraffeResult {
    public MusicTrackModel current_track;
    public String current_track_url;
    public MusicTrackModel next_track;
    public String next_track_url;
    public int skips_remaining;
}
