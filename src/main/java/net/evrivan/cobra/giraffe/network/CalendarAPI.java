/*
 * Wraps the calendar endpoints: fetching event and completion diffs from a position string,
 * creating an event, and uploading viewed events, completed tasks and an RSVP change. Every
 * request goes through a private builder that attaches the session, adds plain values with Use and
 * model objects or lists with UseJSON, and ends in either a parsed result class or ReturnsCode.
 * The public methods only choose how to wait: BlockingResult returns the value on the calling
 * thread, and AsyncResult delivers it to a GiraffeCallback. The last two uploads have only the
 * blocking form.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.CalendarCompletionModel;
import net.evrivan.cobra.giraffe.models.CalendarEventModel;
import net.evrivan.cobra.giraffe.models.ViewedEventModel;
import net.evrivan.cobra.giraffe.results.CalendarCompletionsDiffResult;
import net.evrivan.cobra.giraffe.results.CalendarDiffResult;
import net.evrivan.cobra.giraffe.results.CalendarEventCreateResult;

public final class CalendarAPI {

    /* RESTful API access method wrappers, aka: The API block.... lololol jk :) */

    public static CalendarDiffResult Diff (final GiraffeUserContext $context, final String $position) throws Exception {
        return _Diff($context, $position).BlockingResult();
    }

    public static void DiffAsync (final GiraffeUserContext $context, final String $position, final GiraffeCallback<CalendarDiffResult> $callback) {
        _Diff($context, $position).AsyncResult($callback);
    }

    /**
     * The position is passed through as given. Nothing here checks or defaults it, so a null or
     * empty string reaches the call builder unchanged.
     */
    private static GiraffeResult<CalendarDiffResult> _Diff (final GiraffeUserContext $context, final String $position) {
        return new GiraffeCall($context, "/calendar/diff")
            .UseSession()
            .Use("position", $position)
            .Returns(CalendarDiffResult.class);
    }

    //==================================================================================================================================================================

    public static CalendarCompletionsDiffResult CompletionsDiff (final GiraffeUserContext $context, final String $position) throws Exception {
        return _CompletionsDiff($context, $position).BlockingResult();
    }

    public static void CompletionsDiffAsync (final GiraffeUserContext $context, final String $position, final GiraffeCallback<CalendarCompletionsDiffResult> $callback) {
        _CompletionsDiff($context, $position).AsyncResult($callback);
    }

    /**
     * Same shape as _Diff but against the completions path, parsed as
     * CalendarCompletionsDiffResult. The two positions are separate arguments, so callers track
     * each one on its own.
     */
    private static GiraffeResult<CalendarCompletionsDiffResult> _CompletionsDiff (final GiraffeUserContext $context, final String $position) {
        return new GiraffeCall($context, "/calendar/diff_completions")
            .UseSession()
            .Use("position", $position)
            .Returns(CalendarCompletionsDiffResult.class);
    }

    //==================================================================================================================================================================

    public static CalendarEventCreateResult Create (final GiraffeUserContext $context, final int $grandmaId, final CalendarEventModel $model) throws Exception {
        return _Create($context, $grandmaId, $model).BlockingResult();
    }

    public static void CreateAsync (final GiraffeUserContext $context, final int $grandmaId, final CalendarEventModel $model, final GiraffeCallback<CalendarEventCreateResult> $callback) {
        _Create($context, $grandmaId, $model).AsyncResult($callback);
    }

    /**
     * The int id goes out as a plain grandma_id parameter, while the whole CalendarEventModel is
     * serialized as JSON under event.
     */
    private static GiraffeResult<CalendarEventCreateResult> _Create (final GiraffeUserContext $context, final int $grandmaID, final CalendarEventModel $model) {
        return new GiraffeCall($context, "/calendar/event/create")
            .UseSession()
            .Use("grandma_id", $grandmaID)
            .UseJSON("event", $model)
            .Returns(CalendarEventCreateResult.class);
    }

    //==================================================================================================================================================================

    public static Integer UploadViewed (final GiraffeUserContext $context, final List<ViewedEventModel> $views) throws Exception {
        return _UploadViewed($context, $views).BlockingResult();
    }

    public static void UploadViewedAsync (final GiraffeUserContext $context, final List<ViewedEventModel> $views, final GiraffeCallback<Integer> $callback) {
        _UploadViewed($context, $views).AsyncResult($callback);
    }

    /**
     * ReturnsCode makes the result an Integer code instead of a parsed body, which is why the
     * public methods return Integer. The list is sent as JSON under views.
     */
    private static GiraffeResult<Integer> _UploadViewed (final GiraffeUserContext $context, final List<ViewedEventModel> $views) {
        return new GiraffeCall($context, "/calendar/event/viewed")
            .UseSession()
            .UseJSON("views", $views)
            .ReturnsCode();
    }

    //==================================================================================================================================================================

    public static Integer UploadCompletedTasks (final GiraffeUserContext $context, final List<CalendarCompletionModel> $completions) throws Exception {
        return _UploadCompletedTasks($context, $completions).BlockingResult();
    }

    private static GiraffeResult<Integer> _UploadCompletedTasks (final GiraffeUserContext $context, final List<CalendarCompletionModel> $completions) {
        // The list is serialized under the key completed.
        return new GiraffeCall($context, "/calendar/mark_completed")
            .UseSession()
            .UseJSON("completed", $completions)
            .ReturnsCode();
    }

    //==================================================================================================================================================================

    public static Integer UploadEventsRSVP (final GiraffeUserContext $context, final long $eventID, final String $rsvpStatus) throws Exception {
        // The event id is a long, and the status string is sent as given; nothing here limits it
        // to particular values.
        return _UploadEventsRSVP($context, $eventID, $rsvpStatus).BlockingResult();
    }

    private static GiraffeResult<Integer> _UploadEventsRSVP (final GiraffeUserContext $context, final long $eventID, final String $rsvpStatus) {
        return new GiraffeCall($context, "/calendar/update_rsvp")
            .UseSession()
            .Use("event_id", $eventID)
            .Use("rsvp_status", $rsvpStatus)
            .ReturnsCode();
    }

    //==================================================================================================================================================================

}
