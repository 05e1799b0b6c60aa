/*
 * Holds a news source's name, top and bottom colors, and icon and logo keys.
 */
package net.evrivan.cobra.giraffe.models;

public class NewsSourceModel {

    public long id;
    public String name;
    public String color_top;
    public String color_bottom;
    public String icon_key;
    public String logo_key;

}
