/*
 * Plain data holder for a provider with name, phone, description, icon key and a linked discover
 * item id.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.gson.IJsonTarget;

public class ProviderModel implements IJsonTarget {
    public int id;
    public String name;
    public String phone;
    public String description;
    public String icon_key;
    public long discover_item_id;
}
