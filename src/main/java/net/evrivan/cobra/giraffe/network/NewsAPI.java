/*
 * Wraps the news endpoints under /news. Each private method builds a session-bound GiraffeCall,
 * and a public method runs it with BlockingResult or, for FavoriteAsync, with AsyncResult. The
 * listing calls return parsed results. The hide and favorite calls return only a reply code, which
 * their blocking wrappers discard. Sources and every Diff variant require a GiraffeUserContext
 * rather than the broader GiraffeContext.
 */
package net.evrivan.cobra.giraffe.network;

import java.util.List;

import net.evrivan.cobra.giraffe.context.GiraffeContext;
import net.evrivan.cobra.giraffe.context.GiraffeUserContext;
import net.evrivan.cobra.giraffe.http.GiraffeCall;
import net.evrivan.cobra.giraffe.http.GiraffeCallback;
import net.evrivan.cobra.giraffe.http.GiraffeResult;
import net.evrivan.cobra.giraffe.models.NewsSourceModel;
import net.evrivan.cobra.giraffe.results.NewsDiffResult;
import net.evrivan.cobra.giraffe.results.NewsSourcesResult;

import org.joda.time.DateTime;

public final class NewsAPI {
    
    /**
     * Returns only the sources field of NewsSourcesResult, not the wrapper.
     */
    public static List<NewsSourceModel> Sources(GiraffeUserContext ctx) throws Exception
    {
        return _Sources(ctx).BlockingResult();
    }
    
    private static GiraffeResult<List<NewsSourceModel>> _Sources(GiraffeUserContext ctx)
    {
        return new GiraffeCall(ctx, "/news/sources")
            .UseSession()
            .Returns(NewsSourcesResult.class, result -> result.sources);
    }
    
    /**
     * Sends limit and an after time to /news/diff and returns the whole NewsDiffResult. It is
     * marked deprecated, as is its builder.
     */
    @Deprecated
    public static NewsDiffResult Diff(GiraffeUserContext ctx, int limit, DateTime after) throws Exception
    {
        return _Diff(ctx, limit, after).BlockingResult();
    }
    
    @Deprecated
    private static GiraffeResult<NewsDiffResult> _Diff(GiraffeUserContext ctx, int limit, DateTime after)
    {
        return new GiraffeCall(ctx, "/news/diff")
                .UseSession()
                .Use("limit", limit)
                .UseDateTime("after", after)
                .Returns(NewsDiffResult.class);
    }
    
    /**
     * This overload and the String overload below both call /news/diff2, and the static type of
     * the third argument picks between them. A bare null literal there does not compile, because
     * it fits both overloads.
     */
    @Deprecated
    public static NewsDiffResult Diff2(GiraffeUserContext ctx, int limit, DateTime after) throws Exception
    {
        return _Diff2(ctx, limit, after).BlockingResult();
    }
    
    @Deprecated
    private static GiraffeResult<NewsDiffResult> _Diff2(GiraffeUserContext ctx, int limit, DateTime after)
    {
        return new GiraffeCall(ctx, "/news/diff2")
                .UseSession()
                .Use("limit", limit)
                .UseDateTime("after", after)
                .Returns(NewsDiffResult.class);
    }

    /**
     * Pages by a position string instead of a time: after_scroller is sent as the position
     * parameter, and no after parameter is sent.
     */
    public static NewsDiffResult Diff2(GiraffeUserContext ctx, int limit, String after_scroller) throws Exception
    {
        return _Diff2(ctx, limit, after_scroller).BlockingResult();
    }
    
    private static GiraffeResult<NewsDiffResult> _Diff2(GiraffeUserContext ctx, int limit, String after_scroller)
    {
        return new GiraffeCall(ctx, "/news/diff2")
                .UseSession()
                .Use("limit", limit)
                .Use("position", after_scroller)
                .Returns(NewsDiffResult.class);
    }
    
    /**
     * Blocks on the hide call and drops the code. 5505 is registered for an invalid id and 5506
     * for an article the current user cannot see.
     */
    public static void Hide(GiraffeContext ctx, long articleId) throws Exception
    {
        _Hide(ctx, articleId).BlockingResult();
    }
    
    private static GiraffeResult<Integer> _Hide(GiraffeContext ctx, long articleId)
    {
        return new GiraffeCall(ctx, "/news/hide")
                .UseSession()
                .Use("article_id", articleId)
                .Throws(5505, "The article_id is invalid")
                .Throws(5506, "The article is not visible to the current user")
                .ReturnsCode();
    }
    
    public static void Favorite(GiraffeContext ctx, long articleId) throws Exception
    {
        _Favorite(ctx, articleId).BlockingResult();
    }
    
    /**
     * The only async entry in this class; the callback receives the Integer reply code that the
     * blocking Favorite discards.
     */
    public static void FavoriteAsync(GiraffeContext ctx, long articleId, GiraffeCallback<Integer> callback)
    {
        _Favorite(ctx, articleId).AsyncResult(callback);
    }
    
    private static GiraffeResult<Integer> _Favorite(GiraffeContext ctx, long articleId)
    {
        return new GiraffeCall(ctx, "/news/favorite")
            .UseSession()
            .Use("article_id", articleId)
            .Throws(5403, "The article_id is invalid")
            .Throws(5406, "The article already has the favorite flag")
            .ReturnsCode();
    }
    
    public static void UnFavorite(GiraffeContext ctx, long articleId) throws Exception
    {
        _UnFavorite(ctx, articleId).BlockingResult();
    }
    
    private static GiraffeResult<Integer> _UnFavorite(GiraffeContext ctx, long articleId)
    {
        // 5603 and 5606 mirror 5403 and 5406 in _Favorite, covering the reverse action.
        return new GiraffeCall(ctx, "/news/unfavorite")
            .UseSession()
            .Use("article_id", articleId)
            .Throws(5603, "The article_id is invalid")
            .Throws(5606, "The article does not has the favorite flag")
            .ReturnsCode();
    }
    
}
