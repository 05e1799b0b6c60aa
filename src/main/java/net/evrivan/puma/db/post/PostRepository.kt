/*
 * Post operations on top of Repository<Post>; both detail lookups return nothing and deliver
 * results through the supplied DataRequest.
 */
package net.evrivan.puma.db.post

import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.Repository
import net.evrivan.puma.util.observer.ObservableDataState

import org.joda.time.DateTime

interface PostRepository : Repository<Post> {
    /**
     * Defaults are no time, feed flag off, limit 20 and no user; limit and userId also accept
     * null.
     */
    fun requestPostDetailList(request: DataRequest<List<PostDetail>>, time: DateTime? = null,
                              inFeed: Boolean = false, limit: Int? = 20, userId: Long? = null)

    fun requestPostDetail(request: DataRequest<PostDetail>, id : Long)

    fun viewPost(id: Long)

    fun removePost(id : Long, inFeed: Boolean, observableDataState: ObservableDataState)

    fun removePostsForUser(userId: Long)
}
