/*
 * Holds one stored notification record, with its subject, text, data string, opened flag and date,
 * and the id that BaseModel declares.
 */
package net.evrivan.puma.db.notification

import net.evrivan.puma.db.BaseModel
import org.joda.time.DateTime

data class Notification(
        override var id: Long,
        var subject: NotificationSubject,
        var text: String,
        var data: String,
        var isOpened: Boolean,
        var date: DateTime
): BaseModel()
