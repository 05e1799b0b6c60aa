/*
 * Describes a diff between source and target package versions; the diff and each version carry a
 * key and a sha1 string.
 */
package net.evrivan.cobra.giraffe.results;

public class PackageDiffResult extends AbstractGiraffeResult {
    public Diff diff;
    public Version source;
    public Version target;

    public static class Diff {
        public String key;
        public String sha1;
    }

    public static class Version {
        public String key;
        public String name;
        public String sha1;
    }
}
