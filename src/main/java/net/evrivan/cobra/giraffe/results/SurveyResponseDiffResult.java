/*
 * Holds a page of survey responses with created and completed timestamps, plus a flag and a
 * position for fetching more.
 */
package net.evrivan.cobra.giraffe.results;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public class SurveyResponseDiffResult extends AbstractGiraffeResult {
    public Paging paging;
    public List<Response> responses;

    public static class Paging {
        public boolean has_more;
        public String next_position;
    }

    public static class Response {
        public DateTime completed;
        public DateTime created;
        /**
         * Gson reads this field from the JSON key survey_id.
         */
        @SerializedName("survey_id")
        public long survey_id;
    }
}
