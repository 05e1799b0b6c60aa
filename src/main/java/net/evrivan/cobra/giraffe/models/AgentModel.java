/*
 * Public-field holder for an agent's name, description, phone, media key and integer id.
 */
package net.evrivan.cobra.giraffe.models;

import net.evrivan.cobra.gson.IJsonTarget;

public class AgentModel implements IJsonTarget {
    public String name;
    public String description;
    public String phone;
    public String media_key;
    public int id;
}
