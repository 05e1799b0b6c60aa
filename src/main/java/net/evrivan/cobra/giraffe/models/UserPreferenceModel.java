/*
 * One preference as a string key and value, with its last update time.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class UserPreferenceModel {
    public String key;
    public String value;
    public DateTime updated;
}
