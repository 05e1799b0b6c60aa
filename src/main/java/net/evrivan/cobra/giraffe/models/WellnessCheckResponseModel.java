/*
 * One answer to a wellness check question, by option key or text, with a nullable media id and the
 * answer time.
 */
package net.evrivan.cobra.giraffe.models;

import org.joda.time.DateTime;

public class WellnessCheckResponseModel {
    public long     id;
    public long     question_id;
    public String   option_key;
    public String   text;
    public Long     media_id;
    public DateTime answered;
}
