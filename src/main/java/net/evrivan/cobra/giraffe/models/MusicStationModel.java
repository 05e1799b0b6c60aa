/*
 * Holds a music station's id, title, top and bottom color strings and icon key.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.gson.IJsonTarget;

public class MusicStationModel implements IJsonTarget {

    public long id;
    public String title;
    public String color_top;
    public String color_bottom;
    public MediaModelKey icon;
}
