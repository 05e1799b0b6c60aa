/*
 * Carries only a jwt string returned by this auth call.
 */
package net.evrivan.cobra.giraffe.results;

public class ZoomAuthResult extends AbstractGiraffeResult {

    public String jwt;

}
