/*
 * Reports a video chat's status and, as a separate enum, the reason it ended.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.enums.VideochatEndReason;
import net.evrivan.cobra.giraffe.enums.VideochatStatus;

public class VideochatStatusResult extends AbstractGiraffeResult {
    public VideochatEndReason end_reason;
    public VideochatStatus status;
}
