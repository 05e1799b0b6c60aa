/*
 * Result of creating a calendar event, holding the created event model.
 */
package net.evrivan.cobra.giraffe.results;

import net.evrivan.cobra.giraffe.models.CalendarEventModel;

public class CalendarEventCreateResult extends AbstractGiraffeResult {
    public CalendarEventModel event;
}
