/*
 * Builds a mood tree: each mood holds icon and item keys and a list of child moods.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

public class MoodModel {
    public int id;
    public boolean optional;
    public String name;
    public MediaModelKey icon;
    public MediaModelKey item;
    public List<MoodModel> children;
}
