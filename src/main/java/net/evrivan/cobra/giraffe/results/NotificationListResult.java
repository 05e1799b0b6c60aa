/*
 * Carries the list of notification models on top of the inherited result.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.NotificationModel;

public class NotificationListResult extends AbstractGiraffeResult {
    public List<NotificationModel> notifications;
}
