package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.enums.SubmitPostMode;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.MediaModel;
import net.evrivan.cobra.giraffe.models.PostModel;
import net.evrivan.cobra.giraffe.models.PostTargetsModel;
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult;
import net.evrivan.cobra.giraffe.results.CountResult;
import net.evrivan.cobra.giraffe.results.FeedCommentsResult;
import net.evrivan.cobra.giraffe.results.FeedDiffResult;
import net.evrivan.cobra.giraffe.results.FeedItemResult;
import net.evrivan.cobra.giraffe.results.FeedRecentResult;
import net.evrivan.cobra.giraffe.results.SubmitCommentResult;
import net.evrivan.cobra.giraffe.results.SubmitPostResult;
import net.evrivan.cobra.giraffe.results.SubmitPostsResult;

import org.joda.time.DateTime;

public final class FeedAPI
{
    /**
     * Reads the general feed; authorId is passed as null so the same /feed/recent builder serves
     * both this and RecentForAuthor.
     */
    public static FeedRecentResult Recent(GiraffeUserContext user, int limit, DateTime before) throws Exception {
        return _Recent(user, limit, before, null).BlockingResult();
    }

    public static void RecentAsync(GiraffeUserContext user, int limit, DateTime before, GiraffeCallback<FeedRecentResult> callback) {
        _Recent(user, limit, before, null).AsyncResult(callback);
    }

    /**
     * Restricts /feed/recent to one author; the primitive authorId is boxed into the Long
     * parameter of _Recent, so it is never null on this path.
     */
    public static FeedRecentResult RecentForAuthor(GiraffeUserContext user, int limit, DateTime before, long authorId)
        throws Exception {
        return _Recent(user, limit, before, authorId).BlockingResult();
    }

    /**
     * The asynchronous form keeps the name RecentForAuthor rather than an Async suffix and is told
     * apart only by its trailing callback parameter.
     */
    public static void RecentForAuthor(GiraffeUserContext user, int limit, DateTime before, long authorId, GiraffeCallback<FeedRecentResult> callback) {
        _Recent(user, limit, before, authorId).AsyncResult(callback);
    }

    /**
     * authorId is the only nullable parameter, null whenever the call comes from Recent or
     * RecentAsync. limit is sent as given with no check here, so zero or negative values reach the
     * server unchanged, and no error codes are registered for this endpoint.
     */
    private static GiraffeResult<FeedRecentResult> _Recent(GiraffeUserContext user, int limit, DateTime before, Long authorId) {
        return new GiraffeCall(user, "/feed/recent")
                .UseSession()
                .Use("limit", limit)
                .Use("author_id", authorId)
                .UseDateTime("before", before)
                .Returns(FeedRecentResult.class);
    }

    /**
     * Fetches the feed counter through /feed/count, which needs nothing but the session.
     */
    public static CountResult Count(GiraffeUserContext user) throws Exception {
        return _Count(user).BlockingResult();
    }

    public static void CountAsync(GiraffeUserContext user, GiraffeCallback<CountResult> callback) {
        _Count(user).AsyncResult(callback);
    }

    private static GiraffeResult<CountResult> _Count(GiraffeUserContext user) {
        return new GiraffeCall(user, "/feed/count")
                .UseSession()
                .Returns(CountResult.class);
    }

    /**
     * Loads one post by id; unlike Hide, Delete or Edit, its builder registers no error code for
     * an invalid post_id.
     */
    public static FeedItemResult Item(GiraffeUserContext user, long postId) throws Exception {
        return _Item(user, postId).BlockingResult();
    }

    public static void ItemAsync(GiraffeUserContext user, long postId,
                                 GiraffeCallback<FeedItemResult> callback) {
        _Item(user, postId).AsyncResult(callback);
    }

    private static GiraffeResult<FeedItemResult> _Item(GiraffeUserContext user, long postId) {
        return new GiraffeCall(user, "/feed/item")
                .UseSession()
                .Use("post_id", postId)
                .Returns(FeedItemResult.class);
    }

    /**
     * Pages through the comments of postId with the same limit and before pair that _Recent uses;
     * the async overload is also named Comments and differs only by its callback.
     */
    public static FeedCommentsResult Comments(GiraffeUserContext user, long postId, int limit, DateTime before) throws Exception {
        return _Comments(user, postId, limit, before).BlockingResult();
    }

    public static void Comments(GiraffeUserContext user, long postId, int limit, DateTime before,
                                GiraffeCallback<FeedCommentsResult> callback) {
        _Comments(user, postId, limit, before).AsyncResult(callback);
    }

    private static GiraffeResult<FeedCommentsResult> _Comments(GiraffeUserContext user, long postId, int limit, DateTime before) {
        return new GiraffeCall(user, "/feed/comments")
                .UseSession()
                .Use("post_id", postId)
                .Use("limit", limit)
                .UseDateTime("before", before)
                .Returns(FeedCommentsResult.class);
    }

    /**
     * Fetches feed changes after the given position string, blocking only, since no asynchronous
     * counterpart exists; limit and position are passed through without checks.
     */
    public static FeedDiffResult DiffV4(GiraffeUserContext user, int limit, String position) throws Exception {
        return _DiffV4(user, limit, position).BlockingResult();
    }

    private static GiraffeResult<FeedDiffResult> _DiffV4(GiraffeUserContext user, int limit, String position) {
        return new GiraffeCall(user, "/feed/diff")
                .UseSession()
                .Use("limit", limit)
                .Use("position", position)
                .Returns(FeedDiffResult.class);
    }

    /**
     * The blocking form drops the AbstractGiraffeResult and returns nothing, so the caller sees
     * either a normal return or an exception; HideAsync hands the same result to its callback
     * instead.
     */
    public static void Hide(GiraffeUserContext user, long postId) throws Exception {
        _Hide(user, postId).BlockingResult();
    }

    public static void HideAsync(GiraffeUserContext user, long postId, GiraffeCallback<AbstractGiraffeResult> callback) {
        _Hide(user, postId).AsyncResult(callback);
    }

    private static GiraffeResult<AbstractGiraffeResult> _Hide(GiraffeUserContext user, long postId) {
        return new GiraffeCall(user, "/feed/hide")
                .UseSession()
                .Use("post_id", postId)
                .Throws(7403, "The post_id is invalid")
                .Returns(AbstractGiraffeResult.class);
    }

    /**
     * Blocking only; _Favorite ends in ReturnsCode, so its result is an Integer code rather than a
     * parsed body, and this method discards that code.
     */
    public static void Favorite(GiraffeUserContext user, long postId)
        throws Exception {
        _Favorite(user, postId).BlockingResult();
    }

    /**
     * Registers three codes: 7503 for a bad id, 7505 when the post is not in the user's feed, and
     * 7506 when the flag is already set, so a second Favorite on the same post maps to 7506.
     */
    private static GiraffeResult<Integer> _Favorite(GiraffeUserContext user, long postId) {
        return new GiraffeCall(user, "/feed/favorite")
                .UseSession()
                .Use("post_id", postId)
                .Throws(7503, "The post_id is invalid")
                .Throws(7505, "The post is not in the current user's feed")
                .Throws(7506, "The post already has the favorite flag")
                .ReturnsCode();
    }

    public static void UnFavorite(GiraffeUserContext user, long postId)
        throws Exception {
        _UnFavorite(user, postId).BlockingResult();
    }

    /**
     * Mirrors _Favorite in the 76xx range; 7606 covers unfavoriting a post without the flag, the
     * counterpart of 7506.
     */
    private static GiraffeResult<Integer> _UnFavorite(GiraffeUserContext user, long postId) {
        return new GiraffeCall(user, "/feed/unfavorite")
                .UseSession()
                .Use("post_id", postId)
                .Throws(7603, "The post_id is invalid")
                .Throws(7605, "The post is not in the current user's feed")
                .Throws(7606, "The post does not have the favorite flag")
                .ReturnsCode();
    }

    /**
     * Like Hide, the blocking form discards the result; DeleteAsync passes it to the callback.
     */
    public static void Delete(GiraffeUserContext user, long postId) throws Exception {
        _Delete(user, postId).BlockingResult();
    }

    public static void DeleteAsync(GiraffeUserContext user, long postId, GiraffeCallback<AbstractGiraffeResult> callback) {
        _Delete(user, postId).AsyncResult(callback);
    }

    /**
     * Separates three refusals: 7433 for a bad id, 7435 for a post owned by someone else, and 7437
     * for a post that is not visible.
     */
    private static GiraffeResult<AbstractGiraffeResult> _Delete(GiraffeUserContext user, long postId) {
        return new GiraffeCall(user, "/feed/delete")
                .UseSession()
                .Use("post_id", postId)
                .Throws(7433, "The post_id is invalid")
                .Throws(7435, "The post is not owned by the current user")
                .Throws(7437, "The post is not visible")
                .Returns(AbstractGiraffeResult.class);
    }

    /**
     * media must be non-null because media.id is read before the request is built; visibility
     * defaults to SubmitPostMode.CONTACTS.
     */
    @Deprecated
    public static SubmitPostResult SubmitPost(GiraffeUserContext user, String text, MediaModel media)
            throws Exception {
        return _SubmitPost(user, text, media.id, SubmitPostMode.CONTACTS).BlockingResult();
    }

    /**
     * The only non-deprecated single-post entry, yet it still goes through the deprecated
     * _SubmitPost with CONTACTS visibility fixed.
     */
    public static SubmitPostResult SubmitPost(GiraffeUserContext user, String text, long mediaId)
            throws Exception {
        return _SubmitPost(user, text, mediaId, SubmitPostMode.CONTACTS).BlockingResult();
    }

    /**
     * Lets the caller choose the visibility; mode is sent unchanged under the "visibility" key.
     */
    @Deprecated
    public static SubmitPostResult SubmitPost(GiraffeUserContext user, String text, long mediaId, SubmitPostMode mode)
            throws Exception {
        return _SubmitPost(user, text, mediaId, mode).BlockingResult();
    }

    /**
     * Sends one post as flat parameters rather than JSON; codes 7701 and 7704 carry the same
     * messages here as in both batch builders.
     */
    @Deprecated
    private static GiraffeResult<SubmitPostResult> _SubmitPost(GiraffeUserContext user, String text, long mediaId, SubmitPostMode mode) {
        return new GiraffeCall(user, "/feed/submit_post")
                .UseSession()
                .Use("text", text)
                .Use("media_id", mediaId)
                .Use("visibility", mode)
                .Throws(7701, "The media_id is invalid")
                .Throws(7704, "The media is not accessible")
                .Returns(SubmitPostResult.class);
    }

    /**
     * @deprecated `submit_posts` uses the "visibility" parameter; `submit_posts_v2` uses the "targets" model instead.
     *
     * @see #SubmitPosts_v2(GiraffeUserContext, List, List)
     */
    @Deprecated
    public static SubmitPostsResult SubmitPosts(GiraffeUserContext user, List<PostModel> posts)
            throws Exception {
        // Defaults visibility to CONTACTS, matching the single-post SubmitPost overloads.
        return _SubmitPosts(user, posts, SubmitPostMode.CONTACTS).BlockingResult();
    }

    /**
     * temptargets is forwarded as the targets list; one request carries every post, and the batch
     * yields a single SubmitPostsResult.
     */
    public static SubmitPostsResult SubmitPosts_v2(GiraffeUserContext user, List<PostModel> posts, List<PostTargetsModel> temptargets)
            throws Exception {
        return _SubmitPosts_v2(user, posts,temptargets).BlockingResult();
    }

    /**
     * Both lists are serialized as JSON under "posts" and "targets". Code 7703 here means the
     * target user is not a contact, while _SubmitPosts registers the same 7703 for an invalid
     * visibility, so a handler reading 7703 has to know which endpoint produced it.
     */
    private static GiraffeResult<SubmitPostsResult> _SubmitPosts_v2(GiraffeUserContext user, List<PostModel> posts, List<PostTargetsModel> targets) {
        return new GiraffeCall(user, "/feed/submit_posts_v2")
                .UseSession()
                .UseJSON("posts", posts)
                .UseJSON("targets", targets)
                .Throws(7701, "The media_id is invalid")
                .Throws(7702, "Invalid request")
                .Throws(7703, "The target user is not in contact with user")
                .Throws(7704, "The media is not accessible")
                .Throws(7705, "The family is not accessible to the user")
                .Returns(SubmitPostsResult.class);
    }

    /**
     * @deprecated `submit_posts` uses the "visibility" parameter; `submit_posts_v2` uses the "targets" model instead.
     *
     * @see #SubmitPosts_v2(GiraffeUserContext, List, List)
     */
    @Deprecated
    public static SubmitPostsResult SubmitPosts(GiraffeUserContext user, List<PostModel> posts, SubmitPostMode mode)
            throws Exception {
        return _SubmitPosts(user, posts, mode).BlockingResult();
    }
    /**
     * Older batch form: posts go as JSON, but one visibility mode applies to the whole batch
     * instead of per-target lists.
     */
    @Deprecated
    private static GiraffeResult<SubmitPostsResult> _SubmitPosts(GiraffeUserContext user, List<PostModel> posts, SubmitPostMode mode) {
        return new GiraffeCall(user, "/feed/submit_posts")
                .UseSession()
                .UseJSON("posts", posts)
                .Use("visibility", mode)
                .Throws(7701, "The media_id is invalid")
                .Throws(7703, "The visibility parameter is invalid")
                .Throws(7704, "The media is not accessible")
                .Returns(SubmitPostsResult.class);
    }

    /**
     * Plain comment with isImageDescription false; media may be null here, unlike in the
     * deprecated SubmitPost.
     */
    public static SubmitCommentResult SubmitComment(GiraffeUserContext user, long postId, String text, MediaModel media)
            throws Exception {
        return _SubmitComment(user, postId, text, media, false).BlockingResult();
    }

    public static SubmitCommentResult SubmitComment(GiraffeUserContext user, long postId, String text, MediaModel media, boolean isImageDescription)
            throws Exception {
        return _SubmitComment(user, postId, text, media, isImageDescription).BlockingResult();
    }

    /**
     * The asynchronous overloads still declare throws Exception, so callers must handle it even
     * though the result arrives through the callback.
     */
    public static void SubmitComment(GiraffeUserContext user, long postId, String text, MediaModel media, GiraffeCallback<SubmitCommentResult> callback)
            throws Exception {
        _SubmitComment(user, postId, text, media, false).AsyncResult(callback);
    }

    /**
     * Argument order differs in this overload only: the callback comes before isImageDescription.
     */
    public static void SubmitComment(GiraffeUserContext user, long postId, String text, MediaModel media, GiraffeCallback<SubmitCommentResult> callback, boolean isImageDescription)
            throws Exception {
        _SubmitComment(user, postId, text, media, isImageDescription).AsyncResult(callback);
    }

    /**
     * The media == null ? null : media.id step makes media optional; a MediaModel with id 42 sends
     * media_id 42, and no media sends null. The boolean goes out as "description". Errors split
     * into post problems (7801, 7802) and media problems (7804, 7805).
     */
    private static GiraffeResult<SubmitCommentResult> _SubmitComment(GiraffeUserContext user, long postId, String text, MediaModel media, boolean isImageDescription) {
        return new GiraffeCall(user, "/feed/submit_comment")
                .UseSession()
                .Use("post_id", postId)
                .Use("text", text)
                .Use("media_id", media == null ? null : media.id)
                .Use("description", isImageDescription)
                .Throws(7801, "The post_id is invalid")
                .Throws(7802, "The post is not accessible")
                .Throws(7804, "The media_id is invalid")
                .Throws(7805, "The media is not accessible")
                .Returns(SubmitCommentResult.class);
    }

    /**
     * Blocking form discards the result; EditAsync passes it to the callback.
     */
    public static void Edit(GiraffeUserContext user, long postId, String text) throws Exception {
        _Edit(user, postId, text).BlockingResult();
    }

    public static void EditAsync(GiraffeUserContext user, long postId, String text, GiraffeCallback<AbstractGiraffeResult> callback) {
        _Edit(user, postId, text).AsyncResult(callback);
    }

    /**
     * Uses four codes in the 74xx range; 7451, 7455 and 7457 follow the same id, owner and
     * visibility pattern as Delete, and 7459 is the one specific to editing.
     */
    private static GiraffeResult<AbstractGiraffeResult> _Edit(GiraffeUserContext user, long postId, String text) {
        return new GiraffeCall(user, "/feed/edit")
                .UseSession()
                .Use("post_id", postId)
                .Use("text", text)
                .Throws(7451, "The post_id is invalid")
                .Throws(7455, "The post is not owned by the current user")
                .Throws(7457, "The post is not visible")
                .Throws(7459, "The post is not editable")
                .Returns(AbstractGiraffeResult.class);
    }

    /**
     * timestamp goes through UseDateTime, the same conversion used for the before cursors.
     */
    public static void Viewed(GiraffeUserContext user, long postId, DateTime timestamp) throws Exception {
        _Viewed(user, postId, timestamp).BlockingResult();
    }

    public static void ViewedAsync(GiraffeUserContext user, long postId, DateTime timestamp, GiraffeCallback<AbstractGiraffeResult> callback) {
        _Viewed(user, postId, timestamp).AsyncResult(callback);
    }

    /**
     * Code 750601, already viewed, is listed with IgnoreWarning rather than Throws, so a repeated
     * mark is named as a warning to ignore instead of an error.
     */
    private static GiraffeResult<AbstractGiraffeResult> _Viewed(GiraffeUserContext user, long postId, DateTime timestamp) {
        return new GiraffeCall(user, "/feed/viewed")
                .UseSession()
                .Use("post_id", postId)
                .UseDateTime("timestamp", timestamp)
                .IgnoreWarning(750601, "The post was already marked as viewed")
                .Throws(7503, "The post_id is invalid")
                .Throws(7505, "The post is not in the current user's feed")
                .Throws(7506, "The post already has the favorite flag")
                .Returns(AbstractGiraffeResult.class);
    }
}
