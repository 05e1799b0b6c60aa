/*
 * Result that reports whether a device is assigned, as one boolean.
 */
package net.evrivan.cobra.giraffe.results;

public class DeviceAssignedResult extends AbstractGiraffeResult {


    public boolean assigned;

}
