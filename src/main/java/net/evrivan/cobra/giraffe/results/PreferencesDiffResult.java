/*
 * Holds a list of user preference models together with a now timestamp from the response.
 */
package net.evrivan.cobra.giraffe.results;

import java.util.List;

import net.evrivan.cobra.giraffe.models.UserPreferenceModel;

import org.joda.time.DateTime;

public class PreferencesDiffResult extends AbstractGiraffeResult {
    public DateTime now;
    public List<UserPreferenceModel> prefs;
}
