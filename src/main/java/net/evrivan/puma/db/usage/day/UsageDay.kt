/*
 * Holds one stored row of a user's click count for a single calendar day.
 */
package net.evrivan.puma.db.usage.day

import net.evrivan.puma.db.BaseModel
import org.joda.time.DateTime

public data class UsageDay(public override var id : Long,
                           public var userId : Long,
                           public var day : DateTime,
                           public var clicks : Int) : BaseModel()
