/*
 * Describes one track's catalog data and media keys, and picks which playback key to use.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.gson.IJsonTarget;

import org.joda.time.DateTime;

public class MusicTrackModel implements IJsonTarget {

    public long id;
    public String licensor;
    public String title;
    public String genre;
    public Long artist_id;
    public String artist_name;
    public String album_name;
    public Integer year;
    public String playback_key;
    public String full_playback_key;
    public String cover_key;
    public String sort_order;
    public DateTime last_updated;
    public boolean is_favorited; // Only with 'personal' query param
    public boolean is_purchased; // Only with 'personal' query param

    /**
     * Uses full_playback_key unless it is null or empty, then falls back to playback_key, which
     * may itself be null; an empty full key with playback_key set returns playback_key.
     */
    public String getBestPlaybackKey() {
        return (full_playback_key == null || full_playback_key.isEmpty()) ? playback_key : full_playback_key;
    }
}
