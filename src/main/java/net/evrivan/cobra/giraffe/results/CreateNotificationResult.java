/*
 * Result of creating a notification, which returns its integer identifier.
 */
package net.evrivan.cobra.giraffe.results;

public class CreateNotificationResult extends AbstractGiraffeResult {
    /**
     * The notification identifier
     */
    public int notify_id;
}
