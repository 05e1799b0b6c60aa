/*
 * Records one answer to a question by text, option key or a boxed media id that can be null.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class ConnectResponseModel {
    public long id;
    public long question_id; // Question ID
    public DateTime answered;
    public String text;
    public String option_key;
    public Long media_id;
}
