package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.gson.IJsonTarget;
import net.evrivan.cobra.models.ButtonSpec;

/**
 * Adds partner fields on top of those inherited from ButtonSpec.
 */
public class PartnerModel extends ButtonSpec implements IJsonTarget {
    public long id; // internal partner id
    public String phone; //optional phone number
    public boolean show_refer_friend;

    // the following represent a null-able object in the model
    public MediaModelKey picture;
    public MediaModelKeyType video;
    public String text; // optional partner text
    public String phonetext; // optional partner phone text
    public String linkurl; // optional partner link url
    public String linktext; // optional partner link text
    public String hinttext; // optional partner hint
    public String closetext; // optional partner text for close button
    /**
     * Being a primitive long, an absent value reads as 0, not null.
     */
    public long discover_item; // optional ID of a "discover" item to link to from the ad
}
