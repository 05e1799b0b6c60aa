/*
 * Pairs a calendar feed's long id with its name, both set by the constructor.
 */
package net.evrivan.cobra.giraffe.models;

public class CalendarFeedModel {

    public long id;
    public String name;

    public CalendarFeedModel(long id, String name)
    {
        this.id = id;
        this.name = name;
    }
}
