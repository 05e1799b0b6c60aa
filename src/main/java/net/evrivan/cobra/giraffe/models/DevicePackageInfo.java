/*
 * Describes one package: name, version, build, uid, flags, and installed and updated as longs.
 */
package net.evrivan.cobra.giraffe.models;

public class DevicePackageInfo {

    public String name;
    public String version;
    public int build;
    public int uid;
    public long installed;
    public long updated;
    public int flags;
}
