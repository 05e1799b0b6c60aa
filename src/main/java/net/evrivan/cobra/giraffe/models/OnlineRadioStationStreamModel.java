/*
 * Describes one stream by URL, bitrate, format and sample rate, with an enabled flag and created
 * and deleted times.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class OnlineRadioStationStreamModel {
    public long id;
    public long station;
    public String url;
    public long bitrate;
    public String format;
    public long samplerate;
    public boolean enabled;
    public DateTime created;
    public DateTime deleted;
}
