/*
 * An immutable pair naming who a post targets: a target kind and a boxed id that may be null. Both
 * fields are final and set only in the constructor.
 */
package net.evrivan.cobra.giraffe.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.evrivan.cobra.gson.IJsonTarget;

public class PostTargetsModel implements Serializable, IJsonTarget {
    public enum Type {
        /**
         * Gson reads and writes these constants by the lowercase names in the annotations, so
         * renaming a constant leaves the JSON unchanged.
         */
        @SerializedName("family")
        FAMILY,
        @SerializedName("user")
        USER,
        @SerializedName("contacts")
        CONTACTS
    }
    public final Type type;
    public final Long id;

    public PostTargetsModel(Type type, Long id) {
        this.type = type;
        this.id = id;
    }
}
