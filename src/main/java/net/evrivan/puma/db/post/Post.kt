/*
 * Mutable post record: author and media referenced by id, optional text, comment settings and
 * count, date and feed flag.
 */
package net.evrivan.puma.db.post

import net.evrivan.puma.db.BaseModel

import org.joda.time.DateTime

data class Post(
        override var id: Long,
        var authorId: Long,
        var mediaId: Long,
        var text: String?,
        var commentsAllowed: Boolean,
        var commentsTotal: Int,
        var date: DateTime,
        var inFeed: Boolean) : BaseModel()
