/*
 * Fetches wellness-check questions and submits answers through the shared GiraffeCall builder.
 * Each public method delegates to a private builder (_Questions or _Submit) that targets one
 * endpoint, calls UseSession and attaches its payload. The public method then either blocks on the
 * GiraffeResult or hands it a callback. Questions unwraps the response into its questions list,
 * and Submit yields the Integer from ReturnsCode.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.Cast;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.WellnessCheckQuestionModel;
import net.evrivan.cobra.giraffe.models.WellnessCheckResponseModel;
import net.evrivan.cobra.giraffe.results.WellnessCheckQuestionsResult;

import org.joda.time.DateTime;

public class WellnessCheckAPI
{


    public static List<WellnessCheckQuestionModel> Questions(GiraffeUserContext $context, String $seed)
    throws Exception
    {
        return WellnessCheckAPI._Questions($context, $seed).BlockingResult();
    }

    @Deprecated
    public static List<WellnessCheckQuestionModel> Questions(GiraffeUserContext $context, DateTime $seed)
    throws Exception
    {
        // Formats the date with the Joda pattern yyyy-MM-dd, a four-digit year and zero-padded
        // month and day, before the shared string path. A null seed throws NullPointerException
        // here, before any request is built.
        return WellnessCheckAPI._Questions($context, $seed.toString("yyyy-MM-dd")).BlockingResult();
    }

    private static GiraffeResult<List<WellnessCheckQuestionModel>> _Questions(GiraffeUserContext $context, String $seed)
    {
        // The seed goes out as the "seed" parameter, and the WellnessCheckQuestionsResult response
        // is narrowed to just its questions list.
        return (new GiraffeCall($context, "/wellnesscheck/questions")
                .UseSession()
                .Use("seed", $seed)
        ).Returns(WellnessCheckQuestionsResult.class,
                (Cast<WellnessCheckQuestionsResult, List<WellnessCheckQuestionModel>>) $result -> $result.questions);
    }


    public static Integer Submit(final GiraffeUserContext $context, List<WellnessCheckResponseModel> $response)
    throws Exception
    {
        return WellnessCheckAPI._Submit($context, $response).BlockingResult();
    }


    public static void SubmitAsync(final GiraffeUserContext $context, List<WellnessCheckResponseModel> $response,
                                   GiraffeCallback<Integer> $callback)
    {
        WellnessCheckAPI._Submit($context, $response).AsyncResult($callback);
    }

    private static GiraffeResult<Integer> _Submit(final GiraffeUserContext $context,
                                                  List<WellnessCheckResponseModel> $response)
    {
        // The responses list is sent as JSON under the "responses" key, not as plain parameters.
        return (new GiraffeCall($context, "/wellnesscheck/submit")
                .UseSession()
                .UseJSON("responses", $response)
        ).ReturnsCode();
    }

}
