/*
 * Describes one discover item with ids, priority, text, url, type, update time and a nested Media
 * holding a type and key.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class DiscoverItemModel {

    public static class Media {
        public String type;
        public String key;
    }

    public long id;
    public long parent_id;
    public long priority;
    public String name;
    public String text;
    public String url;
    public String type;
    public DateTime updated;
    public Media media;
}
