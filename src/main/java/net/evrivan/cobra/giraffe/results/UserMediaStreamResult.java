/*
 * Carries the media stream as a list of media models.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.MediaModel;

public class UserMediaStreamResult extends AbstractGiraffeResult {
    public List<MediaModel> media;
}
