/*
 * Bundles a Post with its resolved author, media and comment details, passing the post itself to
 * CombinedModel.
 */
package net.evrivan.puma.db.post

import net.evrivan.puma.db.CombinedModel
import net.evrivan.puma.db.comment.CommentDetail
import net.evrivan.puma.db.media.Media
import net.evrivan.puma.db.user.User

data class PostDetail(
        val post: Post,
        val author: User,
        val media: Media,
        val comments: List<CommentDetail>) : CombinedModel(post)
