/*
 * Wraps the single album model returned for the platform system album.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.AlbumModel;

public class PlatformSystemAlbumResult extends AbstractGiraffeResult {
    public AlbumModel album;
}
