/*
 * User record, also Serializable, with contact permission flags, names, role and a media key, plus
 * two helpers built on those fields.
 */
package net.evrivan.cobra.giraffe.models;

import java.io.Serializable;

import net.evrivan.cobra.giraffe.enums.UserRole;
import net.evrivan.cobra.giraffe.enums.UserVideochatMode;
import net.evrivan.cobra.gson.IJsonTarget;

public class UserModel implements Serializable, IJsonTarget {
    public int id;
    public boolean can_message;
    public boolean can_call_voice;
    public boolean can_call_video;
    public String pid; // caller id
    public String media_key; // "!NONE" indicates an absent image
    @Deprecated
    public UserVideochatMode videochat_mode;
    public String firstname;
    public String lastname;
    public LocationModel location; // nullable
    @Deprecated
    public String phone;
    @Deprecated
    public String phone_sms;
    @Deprecated
    public String email;
    public UserRole role;

    /**
     * Returns false both for a null key and for the "!NONE" marker; any other string counts as
     * having a photo.
     */
    public boolean hasProfilePhoto() {
        return media_key != null && !media_key.equals("!NONE");
    }

    public String getFullName() {
        // A null part prints as the text "null": firstname "Ann" with lastname null gives "Ann
        // null".
        return String.format("%s %s", firstname, lastname);
    }
}
