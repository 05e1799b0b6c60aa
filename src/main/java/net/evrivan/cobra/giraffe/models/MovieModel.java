/*
 * Holds a movie's id, title, and poster and trailer keys.
 */
package net.evrivan.cobra.giraffe.models;

public class MovieModel {
    public long id;
    public String title;
    public String poster_key;
    public String trailer_key;

    /**
     * Sets no id, so id stays 0 until assigned.
     */
    public MovieModel(String title, String poster_key, String trailer_key)
    {
        this.title = title;
        this.poster_key = poster_key;
        this.trailer_key = trailer_key;
    }
}
