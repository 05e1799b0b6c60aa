/*
 * A website entry for a user with name, value, icon key and order.
 */
package net.evrivan.cobra.giraffe.models;

public class UserWebsiteModel {
    public long id;
    public String name;
    public String value;
    public String icon_key;
    public int order;
}
