/*
 * Returns only the long result id assigned to an upload.
 */
package net.evrivan.cobra.giraffe.results;

public class VideoVitalsUploadResult extends AbstractGiraffeResult {
    public long result_id;
}
