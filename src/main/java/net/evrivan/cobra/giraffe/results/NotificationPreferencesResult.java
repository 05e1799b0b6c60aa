/*
 * Holds notification preferences as a map from string key to an enabled flag.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.Map;

public class NotificationPreferencesResult extends AbstractGiraffeResult {
    public Map<String,Boolean> prefs;
}
