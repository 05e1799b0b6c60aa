/*
 * Forms a folder tree: each folder has a name, child folders of the same type, and items typed
 * video or pdf with a key.
 */
package net.evrivan.cobra.giraffe.models;

import com.google.gson.annotations.SerializedName;

public class HyenaMarketingFolder {

    public enum ItemType {
        @SerializedName("video") VIDEO,
        @SerializedName("pdf") PDF,
    }

    public static class Item {

        public String name;
        public ItemType type;
        public String key;
    }

    public String name;
    public HyenaMarketingFolder[] folders;
    public Item[] items;
}
