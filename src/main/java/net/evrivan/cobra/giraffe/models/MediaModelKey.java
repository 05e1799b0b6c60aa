package net.evrivan.cobra.giraffe.models;

// Media key ... no type
public class MediaModelKey {
    /**
     * The field is named media_key, whereas MediaModelKeyOnly uses key.
     */
    public String media_key;
}
