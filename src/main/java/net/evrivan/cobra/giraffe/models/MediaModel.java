package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class MediaModel extends MediaModelKeyType {
    /**
     * id is added here; media_key and type come from the superclasses.
     */
    public long id;

    public UserModel created_by;
    public DateTime created;

    @Deprecated
    public String description;
    public Float duration; // duration of audio and video media ...null for images ...null for audio and video cursors
}
