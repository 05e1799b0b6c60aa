package net.evrivan.cobra;

import java.io.IOException;

import net.evrivan.cobra.http.HttpBuilder;
import net.evrivan.cobra.http.HttpGenericContext;
import net.evrivan.cobra.http.HttpMethod;
import net.evrivan.cobra.http.HttpResponse;
import net.evrivan.cobra.http.HttpResponseCallback;

public class Reindeer {

    public static final String EVENT_RECEIVED = "received";
    public static final String EVENT_ABORT = "abort";
    public static final String EVENT_ERROR = "error";
    public static final String EVENT_ALLOWED = "allowed";
    public static final String EVENT_DUPLICATE = "dup";
    public static final String EVENT_BROADCAST = "broadcast";


    private static final String REINDEER_URL = "https://events.example/push_event";
    private static final String REINDEER_USERAGENT = "Cobra/3.1";
    private static final String LOGTAG = "Reindeer";


    public static void PushEventAsync(String tag, String client, String event) {
        new HttpBuilder(
                new HttpGenericContext(REINDEER_USERAGENT + " (" + client + ")"),
                HttpMethod.POST,
                REINDEER_URL
        )
                .Use("tag", tag)
                .Use("client", client)
                .Use("event", event)
                .Use("timestamp_ms", Long.valueOf(System.currentTimeMillis()))
                .GetResponseAsync(Reindeer.PushEventCallback());
    }


    /**
     * Creates a new {@link HttpResponseCallback} that logs the result.
     *
     * @return Callback instance
     */
    private static HttpResponseCallback PushEventCallback() {
        return new HttpResponseCallback() {
            @Override
            public void onError(Exception e) {
                Logg.e(LOGTAG, "PushEvent Failure: " + e.getClass().getSimpleName());
                Logg.e(LOGTAG, e);
            }

            @Override
            public void onSuccess(HttpResponse pResult) {
                try {
                    Logg.i(LOGTAG, "PushEvent Success: "
                            + pResult.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
    }


}
