/*
 * Carries the user's albums as a list of album models.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.AlbumModel;

public class UserAlbumsResult extends AbstractGiraffeResult {
    public List<AlbumModel> albums;
}
