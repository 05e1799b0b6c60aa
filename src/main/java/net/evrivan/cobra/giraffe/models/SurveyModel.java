/*
 * Describes a survey with its lifecycle times, this user's viewed and notification times,
 * scheduling rules and the list of its questions.
 */
package net.evrivan.cobra.giraffe.models;

import java.util.List;

import org.joda.time.DateTime;

public class SurveyModel {
    public long id;
    public String name;
    public String description;
    public DateTime created;
    public DateTime archived;
    public DateTime start;
    public DateTime end;

    /**
     * These are reference fields, so each stays null until set.
     */
    public DateTime was_viewed;
    public DateTime notification_seen;
    public DateTime notification_dismissed;

    /**
     * Scheduling limits kept as raw strings; nothing here parses them, so whoever reads them
     * decides their format.
     */
    public static class Rules {
        public String notBefore;
        public String notAfter;
        public String recurrence;
    }

    public Rules rules;
    public List<SurveyQuestionModel> questions;
}
