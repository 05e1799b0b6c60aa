/*
 * One comment record: its post, author, optional media and text, and the time it was posted.
 */
package net.evrivan.puma.db.comment

import net.evrivan.puma.db.BaseModel
import org.joda.time.DateTime

data class Comment(
        override var id: Long,
        var postId: Long,
        var authorId: Long,
        var mediaId: Long?,
        var text: String?,
        var date: DateTime
) : BaseModel()
