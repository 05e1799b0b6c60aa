/*
 * One answer to a survey question, keyed by survey, question and response ids.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

public class SurveyAnswerModel {
    /**
     * A chosen value as a key plus display text; values may hold several of these.
     */
    public static class Value {
        public String key;
        public String text;
    }
    public long survey_id;
    public long question_id;
    public long response_id;
    public List<Value> values;

    public String text;
    /**
     * Boxed, so unlike the ids above it may be null.
     */
    public Long media_id;


}
