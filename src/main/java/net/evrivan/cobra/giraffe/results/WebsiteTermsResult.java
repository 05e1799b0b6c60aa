/*
 * Holds the terms text and the time it was last updated.
 */
package net.evrivan.cobra.giraffe.results;

import org.joda.time.DateTime;

public class WebsiteTermsResult extends AbstractGiraffeResult {
    public DateTime last_updated;
    public String text;
}
