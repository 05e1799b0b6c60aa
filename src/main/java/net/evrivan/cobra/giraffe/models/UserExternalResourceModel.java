/*
 * An external resource listed for a user, with name, description, url and banner key.
 */
package net.evrivan.cobra.giraffe.models;

public class UserExternalResourceModel {
    public long id;
    public String name;
    public String description;
    public String url;
    public String banner_key;
}
