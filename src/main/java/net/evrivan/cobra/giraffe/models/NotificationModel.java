/*
 * Holds a notification whose data stays a raw Gson JsonElement for the caller to interpret.
 */
package net.evrivan.cobra.giraffe.models;

import com.google.gson.JsonElement;

import org.joda.time.DateTime;

public class NotificationModel {

    public long id;
    public String subject;
    public String text;
    public JsonElement data;
    public DateTime created;
    public boolean is_opened;

}
