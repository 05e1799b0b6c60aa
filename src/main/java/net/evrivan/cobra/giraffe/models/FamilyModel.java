/*
 * Serializable holder for a family's boxed id, name and media key, all set by the constructor.
 */
package net.evrivan.cobra.giraffe.models;

import java.io.Serializable;

public class FamilyModel implements Serializable {

    public Long id;
    public String name;
    public String media_key;

    public FamilyModel(Long id, String name, String media_key)
    {
        this.id = id;
        this.name = name;
        this.media_key = media_key;
    }
}
