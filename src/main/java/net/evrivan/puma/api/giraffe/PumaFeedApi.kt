/*
 * Declares feed calls: recent posts, comment pages, single items, commenting, hiding, deleting and
 * marking posts viewed, all addressed by Long post ids.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.cobra.giraffe.results.FeedCommentsResult
import net.evrivan.cobra.giraffe.results.FeedItemResult
import net.evrivan.cobra.giraffe.results.FeedRecentResult
import net.evrivan.cobra.giraffe.results.SubmitCommentResult
import net.evrivan.puma.api.ApiHandler

import org.joda.time.DateTime

interface PumaFeedApi {

	/**
	 * Defaults live here and Kotlin overrides inherit them, so limit is 20 and authorId is null
	 * unless given.
	 */
	fun recent(time: DateTime?, limit: Int = 20, authorId: Long? = null): ApiHandler<FeedRecentResult>

	fun comments(postId: Long, before: DateTime): ApiHandler<FeedCommentsResult>

	fun item(postId: Long): ApiHandler<FeedItemResult>

	fun submitComment(postId: Long, text: String): ApiHandler<SubmitCommentResult>

	fun hide(postId: Long): ApiHandler<AbstractGiraffeResult>

	fun delete(postId: Long): ApiHandler<AbstractGiraffeResult>

	/**
	 * DateTime.now() is evaluated at each call that omits timestamp.
	 */
	fun view(postId: Long, timestamp: DateTime = DateTime.now()): ApiHandler<AbstractGiraffeResult>

}
