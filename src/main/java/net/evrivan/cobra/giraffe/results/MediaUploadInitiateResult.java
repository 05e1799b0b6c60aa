/*
 * Result that starts a media upload and returns a location string.
 */
package net.evrivan.cobra.giraffe.results;

public class MediaUploadInitiateResult extends AbstractGiraffeResult {

    public String location;

}
