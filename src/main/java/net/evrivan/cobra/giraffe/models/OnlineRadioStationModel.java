/*
 * Describes one radio station with display text, an int order, a location and a list of
 * OnlineRadioStationStreamModel streams.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

public class OnlineRadioStationModel {
    public long id;
    public MediaModelKey icon;
    public String name;
    public String title;
    public String subtitle;
    public String format;
    public String band;
    public String location_title;
    public int order;
    public LocationModel location;
    public String description;
    public List<OnlineRadioStationStreamModel> streams;
}
