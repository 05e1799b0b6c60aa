/*
 * Wraps the notification endpoints under /notification. Each is a private GiraffeCall builder with
 * the session attached, plus public blocking or callback wrappers. Preferences come back as a map
 * from keys to booleans, and SetPreference changes them one key at a time. The opened, dismissed
 * and dismiss-all calls each send a timestamp and return only a reply code. Available and List
 * both parse NotificationListResult and return its notifications field; List also sends a before
 * time and a limit.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;
import java.util.Map;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.NotificationModel;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.CreateNotificationResult;
import net.evrivan.cobra.giraffe.results.NotificationListResult;
import net.evrivan.cobra.giraffe.results.NotificationPreferencesResult;

import org.joda.time.DateTime;

public final class NotificationAPI {
    
    /**
     * Returns the prefs map from NotificationPreferencesResult rather than the wrapper object.
     */
    public static Map<String, Boolean> Preferences(GiraffeContext ctx) throws Exception
    {
        return _Preferences(ctx).BlockingResult();
    }

    public static void PreferencesAsync(GiraffeContext ctx, GiraffeCallback<Map<String, Boolean>> callback)
    {
        _Preferences(ctx).AsyncResult(callback);
    }
    
    private static GiraffeResult<Map<String, Boolean>> _Preferences(GiraffeContext ctx)
    {
        return new GiraffeCall(ctx, "/notification/preferences")
                .UseSession()
                .Returns(NotificationPreferencesResult.class, result -> result.prefs);
    }
    
    /**
     * Sends one key with its boolean. Code 8015 is registered for a key that does not exist, so
     * keys should match those in the Preferences map.
     */
    public static void SetPreference(GiraffeContext ctx, String key, boolean value) throws Exception
    {
        _SetPreference(ctx, key, value).BlockingResult();
    }

    /**
     * The callback receives the whole AbstractGiraffeResult, because the builder uses the
     * one-argument Returns with that class.
     */
    public static void SetPreferenceAsync(GiraffeContext ctx, String key, boolean value, GiraffeCallback<AbstractGiraffeResult> callback)
    {
        _SetPreference(ctx, key, value).AsyncResult(callback);
    }
    
    private static GiraffeResult<AbstractGiraffeResult> _SetPreference(GiraffeContext ctx, String key, boolean value)
    {
        return new GiraffeCall(ctx, "/notification/set_preference")
            .UseSession()
            .Use("key", key)
            .Use("value", value)
            .Throws(8015, "Notification Preference Key does not exist")
            .Returns(AbstractGiraffeResult.class);
    }
    
    /**
     * Passes null to AsyncResult, so the call starts with no callback attached to its outcome. Use
     * the four-argument overload to observe the result.
     */
    public static void MarkOpenedAsync(GiraffeContext ctx, long id, DateTime timestamp)
    {
        _MarkOpened(ctx, id, timestamp).AsyncResult(null);
    }
    
    public static void MarkOpenedAsync(GiraffeContext ctx, long id, DateTime timestamp, GiraffeCallback<Integer> callback)
    {
        _MarkOpened(ctx, id, timestamp).AsyncResult(callback);
    }

    public static void MarkOpened(GiraffeContext ctx, long id, DateTime timestamp) throws Exception
    {
        _MarkOpened(ctx, id, timestamp).BlockingResult();
    }
    
    private static GiraffeResult<Integer> _MarkOpened(GiraffeContext ctx, long id, DateTime timestamp)
    {
        // The id goes out as notify_id, the same name _Dismiss uses. No error codes are registered
        // for this call.
        return new GiraffeCall(ctx, "/notification/opened")
            .UseSession()
            .Use("notify_id", id)
            .UseDateTime("timestamp", timestamp)
            .ReturnsCode();
    }
    
    public static void Dismiss(GiraffeContext ctx, long id, DateTime timestamp) throws Exception
    {
        _Dismiss(ctx, id, timestamp).BlockingResult();
    }
    
    private static GiraffeResult<Integer> _Dismiss(GiraffeContext ctx, long id, DateTime timestamp)
    {
        return new GiraffeCall(ctx, "/notification/dismissed")
            .UseSession()
            .Use("notify_id", id)
            .UseDateTime("timestamp", timestamp)
            .ReturnsCode();
    }
    
    /**
     * Dismisses by time alone, with no notify_id; the timestamp is sent as the timestamp
     * parameter.
     */
    public static void DismissAll(GiraffeContext ctx, DateTime timestamp) throws Exception
    {
        _DismissAll(ctx, timestamp).BlockingResult();
    }
    
    public static void DismissAllAsync(GiraffeContext ctx, DateTime timestamp, GiraffeCallback<Integer> callback)
    {
        _DismissAll(ctx, timestamp).AsyncResult(callback);
    }
    
    private static GiraffeResult<Integer> _DismissAll(GiraffeContext ctx, DateTime timestamp)
    {
        return new GiraffeCall(ctx, "/notification/dismiss_all")
                .UseSession()
                .UseDateTime("timestamp", timestamp)
                .ReturnsCode();
    }
    
    public static List<NotificationModel> Available(GiraffeContext ctx) throws Exception
    {
        return _Available(ctx).BlockingResult();
    }
    
    private static GiraffeResult<List<NotificationModel>> _Available(GiraffeContext ctx)
    {
        return new GiraffeCall(ctx, "/notification/available")
                .UseSession()
                .Returns(NotificationListResult.class, result -> result.notifications);
    }

    /**
     * The timestamp argument is sent under the name before, together with limit, unlike the after
     * parameter used by the purchase and news diff calls.
     */
    public static List<NotificationModel> List(GiraffeContext ctx, DateTime timestamp, int limit) throws Exception
    {
        return _List(ctx, timestamp, limit).BlockingResult();
    }

    public static void ListAsync(GiraffeContext ctx, DateTime timestamp, int limit, GiraffeCallback<List<NotificationModel>> callback)
    {
        _List(ctx, timestamp, limit).AsyncResult(callback);
    }

    private static GiraffeResult<List<NotificationModel>> _List(GiraffeContext ctx, DateTime timestamp, int limit)
    {
        return new GiraffeCall(ctx, "/notification/list")
                .UseSession()
                .UseDateTime("before", timestamp)
                .Use("limit", limit)
                .Returns(NotificationListResult.class, result -> result.notifications);
    }
    
    public static CreateNotificationResult Create(GiraffeContext ctx) throws Exception
    {
        return _Create(ctx).BlockingResult();
    }
    
    private static GiraffeResult<CreateNotificationResult> _Create(GiraffeContext ctx)
    {
        // Calls /notification/_create with only the session and returns the whole
        // CreateNotificationResult unchanged.
        return new GiraffeCall(ctx, "/notification/_create")
                .UseSession()
                .Returns(CreateNotificationResult.class);
    }
}
