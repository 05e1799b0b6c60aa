/*
 * Handles surveys for a user session: fetching the available surveys, submitting answers to one,
 * and fetching changes to stored responses from a position. Private builders define each request
 * once, and the public methods either block on it or deliver the result through a callback.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.CastUnsafe;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.SurveyAnswerModel;
import net.evrivan.cobra.giraffe.models.SurveyModel;
import net.evrivan.cobra.giraffe.results.SurveyListResult;
import net.evrivan.cobra.giraffe.results.SurveyResponseDiffResult;

import org.joda.time.DateTime;

public class SurveyAPI {
    public static List<SurveyModel> GetList(GiraffeUserContext context) throws Exception {
        return _GetList(context).BlockingResult();
    }

    private static GiraffeResult<List<SurveyModel>> _GetList(GiraffeUserContext context) {
        // Always asks for rules_format "object" and unwraps SurveyListResult to its surveys list.
        return new GiraffeCall(context, "/survey/get_surveys")
                .Use("rules_format", "object")
                .UseSession()
                .Returns(SurveyListResult.class, new CastUnsafe<SurveyListResult, List<SurveyModel>>() {
                    @Override
                    public List<SurveyModel> cast(SurveyListResult result) throws Exception {
                        return result.surveys;
                    }
                });
    }

    public static Integer Submit(GiraffeUserContext context, long surveyId, DateTime completed, List<SurveyAnswerModel> responses) throws Exception {
        return _Submit(context, surveyId, completed, responses).BlockingResult();
    }

    public static void SubmitAsync(GiraffeUserContext context, long surveyId, DateTime completed, List<SurveyAnswerModel> responses, GiraffeCallback<Integer> callback) {
        _Submit(context, surveyId, completed, responses).AsyncResult(callback);
    }

    private static GiraffeResult<Integer> _Submit(GiraffeUserContext context, long surveyId, DateTime completed, List<SurveyAnswerModel> responses) {
        // The parts every submission carries are chained first. The optional ones are added below
        // only when present.
        GiraffeCall call = new GiraffeCall(context, "/survey/submit")
                .UseSession()
                .UseJSON("responses", responses)
                .Throws(6714, "Unable to upload survey results");
        // A surveyId of 0 leaves survey_id out, and a null completed leaves completed out. For
        // example, Submit(ctx, 0, null, answers) carries only UseSession, the responses and the
        // 6714 mapping. Use is called for its effect on call, and its return value is not kept.
        if( surveyId != 0 ) {
            call.Use("survey_id", surveyId);
        }
        if( completed != null ) {
            call.UseDateTime("completed", completed);
        }
        // The code comes back as the Integer result, and 6714 marks a failed upload.
        return call.ReturnsCode();
    }

    public static SurveyResponseDiffResult DiffResponses(GiraffeUserContext context, String position) throws Exception {
        return _DiffResponses(context, position).BlockingResult();
    }

    public static void DiffResponsesAsync(GiraffeUserContext context, String position, GiraffeCallback<SurveyResponseDiffResult> callback) {
        _DiffResponses(context, position).AsyncResult(callback);
    }

    private static GiraffeResult<SurveyResponseDiffResult> _DiffResponses(GiraffeUserContext context, String position) {
        // The position is sent as given, and the whole SurveyResponseDiffResult is returned.
        return new GiraffeCall(context, "/survey/diff_responses")
            .UseSession()
            .Use("position", position)
            .Returns(SurveyResponseDiffResult.class);
    }
}
