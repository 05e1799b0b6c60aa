/*
 * Holds only a media key string, with no type or other details.
 */
package net.evrivan.cobra.giraffe.models;

// {BASE_URI}/media/{KEY}
public class MediaModelKeyOnly {
    public String key;
}
