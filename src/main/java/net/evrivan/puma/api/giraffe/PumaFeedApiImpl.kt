/*
 * Implements the feed calls with one pattern. Each method builds an ApiHandler bound to the logout
 * handler and passes setApiCall a lambda that calls one FeedAPI method with the user context, its
 * arguments and the handler's giraffeCallback(). apiContext.userContext is read when the lambda
 * runs, while the method arguments are captured when the method is called.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.network.FeedAPI
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.cobra.giraffe.results.FeedCommentsResult
import net.evrivan.cobra.giraffe.results.FeedItemResult
import net.evrivan.cobra.giraffe.results.FeedRecentResult
import net.evrivan.cobra.giraffe.results.SubmitCommentResult
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

import org.joda.time.DateTime

class PumaFeedApiImpl(
	private val apiContext: ApiContext,
	private val logoutHandler: LogoutHandler
) : PumaFeedApi {

	override fun recent(time: DateTime?, limit: Int, authorId: Long?): ApiHandler<FeedRecentResult> {
		return ApiHandler<FeedRecentResult>(logoutHandler).apply {
			// A null authorId selects RecentAsync, and any id, including 0, selects
			// RecentForAuthor. For example, recent(null) sends limit 20 and a null time through
			// RecentAsync.
			if (authorId == null) {
				setApiCall { FeedAPI.RecentAsync(apiContext.userContext, limit, time, giraffeCallback()) }
			} else {
				setApiCall { FeedAPI.RecentForAuthor(apiContext.userContext, limit, time, authorId, giraffeCallback()) }
			}
		}
	}

	override fun comments(postId: Long, before: DateTime): ApiHandler<FeedCommentsResult> {
		return ApiHandler<FeedCommentsResult>(logoutHandler).apply {
			// The literal 10 fills the slot where recent passes limit, so callers cannot set it.
			setApiCall { FeedAPI.Comments(apiContext.userContext, postId, 10, before, giraffeCallback()) }
		}
	}

	override fun item(postId: Long): ApiHandler<FeedItemResult> {
		return ApiHandler<FeedItemResult>(logoutHandler).apply {
			setApiCall { FeedAPI.ItemAsync(apiContext.userContext, postId, giraffeCallback()) }
		}
	}

	override fun submitComment(postId: Long, text: String): ApiHandler<SubmitCommentResult> {
		return ApiHandler<SubmitCommentResult>(logoutHandler).apply {
			// The fourth argument is always null here.
			setApiCall { FeedAPI.SubmitComment(apiContext.userContext, postId, text, null, giraffeCallback()) }
		}
	}

	override fun hide(postId: Long): ApiHandler<AbstractGiraffeResult> {
		return ApiHandler<AbstractGiraffeResult>(logoutHandler).apply {
			setApiCall { FeedAPI.HideAsync(apiContext.userContext, postId, giraffeCallback()) }
		}
	}

	override fun delete(postId: Long): ApiHandler<AbstractGiraffeResult> {
		return ApiHandler<AbstractGiraffeResult>(logoutHandler).apply {
			setApiCall { FeedAPI.DeleteAsync(apiContext.userContext, postId, giraffeCallback()) }
		}
	}

	override fun view(postId: Long, timestamp: DateTime): ApiHandler<AbstractGiraffeResult> {
		return ApiHandler<AbstractGiraffeResult>(logoutHandler).apply {
			// timestamp is either the caller's value or the interface default taken at call time.
			setApiCall { FeedAPI.ViewedAsync(apiContext.userContext, postId, timestamp, giraffeCallback()) }
		}
	}

}
