/*
 * Pairs a music artist's id with its name.
 */
package net.evrivan.cobra.giraffe.models;

public class MusicArtistModel {

    public long id;
    public String artist_name;
}
