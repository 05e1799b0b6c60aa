/*
 * Describes one survey question: its position, type, text, selectable options and optional rules.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

import net.evrivan.cobra.giraffe.enums.SurveyQuestionType;

public class SurveyQuestionModel {
    public static class Option {
        public String key;
        public String text;
    }

    /**
     * Every rule field is boxed, so each can be null when a question does not use it; the section
     * comments split the fields into range limits and scale bounds with labels.
     */
    public static class Rules {
        public Boolean skippable;

        //RANGE
        public Integer min_options;
        public Integer max_options;

        //SCALE
        public Integer scale_start;
        public Integer scale_end;
        public String scale_start_label;
        public String scale_end_label;
    }

    public int id;
    /**
     * Position among the survey's questions; nothing in this class sorts by it.
     */
    public int order;
    public SurveyQuestionType type;
    public String text;
    public List<Option> options;
    public Rules rules;

}
