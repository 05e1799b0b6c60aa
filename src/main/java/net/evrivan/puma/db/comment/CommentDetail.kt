/*
 * Combines a comment with its author and optional media, and hands the comment to CombinedModel.
 */
package net.evrivan.puma.db.comment

import net.evrivan.puma.db.CombinedModel
import net.evrivan.puma.db.media.Media
import net.evrivan.puma.db.user.User

data class CommentDetail(val comment: Comment, val author: User, val media: Media?) : CombinedModel(comment)
