/*
 * Carries the list of video vitals profile models on top of the inherited result.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.VideoVitalsProfileModel;

public class VideoVitalsProfilesResult extends AbstractGiraffeResult {
    public List<VideoVitalsProfileModel> profiles;
}
