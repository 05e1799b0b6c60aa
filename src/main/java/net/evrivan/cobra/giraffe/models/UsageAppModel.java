/*
 * Time spent in one app, in seconds, with the app's name and media key.
 */
package net.evrivan.cobra.giraffe.models;

public class UsageAppModel {
    public String app_name;
    public String media_key;

    public int seconds;

}
