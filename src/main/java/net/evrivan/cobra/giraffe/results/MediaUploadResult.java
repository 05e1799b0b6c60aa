/*
 * Result of a media upload, which returns the stored MediaModel.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.MediaModel;

public class MediaUploadResult extends AbstractGiraffeResult {

    public MediaModel media;

}
