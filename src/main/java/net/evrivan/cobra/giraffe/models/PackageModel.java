/*
 * Deprecated holder of a package's name, version and media key.
 */
package net.evrivan.cobra.giraffe.models;

@Deprecated
public class PackageModel {

    public String name;
    public String version;
    public String media_key;

}
