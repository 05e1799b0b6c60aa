/*
 * Result of an encyclopedia query: one entry with text, title and a thumbnail described by source
 * and pixel size.
 */
package net.evrivan.cobra.giraffe.results;

public class EncyclopediaQueryResult extends AbstractGiraffeResult {
    public Result encyclopedia_result;

    public static class Result{
        public String text;
        public Thumbnail thumbnail;
        public String title;
    }

    public class Thumbnail{
        public int height;
        public String source;
        public int width;
    }

}
