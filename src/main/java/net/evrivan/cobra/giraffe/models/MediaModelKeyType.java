package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.giraffe.enums.MediaType;
import net.evrivan.cobra.gson.IJsonTarget;

// {BASE_URI}/media/{KEY}
public class MediaModelKeyType extends MediaModelKey implements IJsonTarget {
    /**
     * Inherits media_key; MediaModel extends this class and adds id, creator and duration.
     */
    public MediaType type; // media key and media type
}
