/*
 * Lists preload command strings and media items, and each media entry has a key and a size string.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

public class RetailPreloadResult extends AbstractGiraffeResult {
    public List<String> commands;
    public List<MediaPreload> media;

    public static class MediaPreload {
        public String key;
        public String size;
    }
}
