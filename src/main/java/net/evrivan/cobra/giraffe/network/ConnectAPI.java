/*
 * Fetches question lists for a seed and submits answers. _Questions parses ConnectQuestionsResult
 * and unwraps its questions field, so callers receive the list directly. _Submit sends the
 * responses as JSON and yields only a result code. Both builders are run by the public methods
 * through BlockingResult or AsyncResult.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.ConnectQuestionModel;
import net.evrivan.cobra.giraffe.models.ConnectResponseModel;
import net.evrivan.cobra.giraffe.results.ConnectQuestionsResult;

import org.joda.time.DateTime;

public class ConnectAPI {

    /* RESTful API access method wrappers, aka: The API block.... lololol jk :) */

    public static List<ConnectQuestionModel> Questions (final GiraffeUserContext $context, final String $seed) throws Exception {
        return _Questions($context, $seed).BlockingResult();
    }

    /**
     * Kept for DateTime callers. It formats the value with the Joda pattern yyyy-MM-dd (four-digit
     * year, two-digit month and two-digit day joined by hyphens) and sends that text as the seed,
     * so the time of day is dropped. A null DateTime fails here, before any request is built.
     */
    @Deprecated
    public static List<ConnectQuestionModel> Questions (final GiraffeUserContext $context, final DateTime $seed) throws Exception {
        return _Questions($context, $seed.toString("yyyy-MM-dd")).BlockingResult();
    }

    private static GiraffeResult<List<ConnectQuestionModel>> _Questions (final GiraffeUserContext $context, final String $seed) {
        // The lambda picks result.questions out of the parsed result, which changes the
        // GiraffeResult type from the result class to the list.
        return new GiraffeCall($context, "/connect/questions")
            .UseSession()
            .Use("seed", $seed)
            .Returns(ConnectQuestionsResult.class, result -> result.questions);
    }

    //==================================================================================================================================================================

    public static Integer Submit (final GiraffeUserContext $context, final List<ConnectResponseModel> $responses) throws Exception {
        return _Submit($context, $responses).BlockingResult();
    }

    public static void SubmitAsync (final GiraffeUserContext $context, final List<ConnectResponseModel> $responses, final GiraffeCallback<Integer> $callback) {
        _Submit($context, $responses).AsyncResult($callback);
    }

    private static GiraffeResult<Integer> _Submit (final GiraffeUserContext $context, final List<ConnectResponseModel> $responses) {
        return new GiraffeCall($context, "/connect/submit")
            .UseSession()
            .UseJSON("responses", $responses)
            .ReturnsCode();
    }

    //==================================================================================================================================================================

}
