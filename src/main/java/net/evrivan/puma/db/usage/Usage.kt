/*
 * Plain model of one user's current and past usage totals, with a row id.
 */
package net.evrivan.puma.db.usage

import net.evrivan.puma.db.BaseModel

data class Usage(
    override var id: Long,
    var userId: Long,
    var totalCurrentUsage: Int,
    var totalPastUsage: Int) : BaseModel()
