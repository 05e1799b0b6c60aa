/*
 * Syncs user preferences with the server within the session. Diff asks for changes since a given
 * time, and Update pushes one preference entry.
 */
package net.evrivan.cobra.giraffe.network;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.UserPreferenceModel;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.PreferencesDiffResult;

import org.joda.time.DateTime;

public final class PreferencesAPI {
    public static PreferencesDiffResult Diff(GiraffeContext context, DateTime since) throws Exception {
        return _Diff(context, since).BlockingResult();
    }

    private static GiraffeResult<PreferencesDiffResult> _Diff(GiraffeContext context, DateTime since) {
        // The since time is sent through UseDateTime, and the whole PreferencesDiffResult comes
        // back.
        return new GiraffeCall(context, "/preferences/diff")
                .UseDateTime("since", since)
                .UseSession()
                .Returns(PreferencesDiffResult.class);
    }

    /**
     * The returned AbstractGiraffeResult is discarded, so only a failure thrown by BlockingResult
     * reaches the caller.
     */
    public static void Update(GiraffeContext context, UserPreferenceModel model) throws Exception {
        _Update(context, model).BlockingResult();
    }

    private static GiraffeResult<AbstractGiraffeResult> _Update(GiraffeContext context, UserPreferenceModel model) {
        // now is read from the local clock each time the request is built. It is sent alongside
        // the model's own updated time, key and value.
        return new GiraffeCall(context, "/preferences/update")
                .UseDateTime("now", DateTime.now())
                .Use("key", model.key)
                .UseDateTime("updated", model.updated)
                .Use("value", model.value)
                .UseSession()
                .Returns(AbstractGiraffeResult.class);
    }
}
