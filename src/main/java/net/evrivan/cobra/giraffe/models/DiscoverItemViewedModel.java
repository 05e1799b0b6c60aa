/*
 * Records that an item, by item_id, was viewed at a timestamp.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class DiscoverItemViewedModel {
    public long item_id;
    public DateTime timestamp;
}
