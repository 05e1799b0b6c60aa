/*
 * Serializable location with an id, a display string and a timezone; the name and region fields
 * are deprecated.
 */
package net.evrivan.cobra.giraffe.models;

import java.io.Serializable;

public class LocationModel implements Serializable {

    public long id;
    public String display;
    @Deprecated
    public String name;
    @Deprecated
    public String region;
    @Deprecated
    public String subregion;
    @Deprecated
    public String country;

    public String timezone;

}
