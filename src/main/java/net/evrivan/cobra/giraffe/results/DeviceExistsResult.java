/*
 * Result that reports whether a device exists, as one boolean.
 */
package net.evrivan.cobra.giraffe.results;

public class DeviceExistsResult extends AbstractGiraffeResult {


    public boolean exists;

}
