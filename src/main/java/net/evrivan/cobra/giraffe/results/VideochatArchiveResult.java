/*
 * Reports only the archive status enum for a video chat.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.enums.VideochatArchiveStatus;

public class VideochatArchiveResult extends AbstractGiraffeResult {

    public VideochatArchiveStatus archive_status;

}
