/*
 * Holds an album's id, name, description, AlbumType and its list of MediaModel entries.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

import net.evrivan.cobra.giraffe.enums.AlbumType;

public class AlbumModel {

    public int id;
    public String description;
    public String name;
    public AlbumType type;
    public List<MediaModel> media;
}
