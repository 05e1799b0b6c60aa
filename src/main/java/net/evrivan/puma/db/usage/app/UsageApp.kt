/*
 * Holds one stored row of per-user app usage: a name, a seconds total and a media key.
 */
package net.evrivan.puma.db.usage.app

import net.evrivan.puma.db.BaseModel

data class UsageApp(public override var id : Long,
                    public var userId : Long,
                    public var name : String,
                    public var seconds : Int,
                    public var mediaKey : String) : BaseModel()
