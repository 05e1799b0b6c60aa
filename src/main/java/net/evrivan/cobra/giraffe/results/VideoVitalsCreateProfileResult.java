/*
 * Returns only the int id of the newly created profile.
 */
package net.evrivan.cobra.giraffe.results;

public class VideoVitalsCreateProfileResult extends AbstractGiraffeResult {
    public int id;
}
