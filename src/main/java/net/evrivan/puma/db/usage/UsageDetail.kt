/*
 * Bundles a usage row with its app and per-day usage lists, passing the usage to CombinedModel.
 */
package net.evrivan.puma.db.usage

import net.evrivan.puma.db.CombinedModel
import net.evrivan.puma.db.usage.app.UsageApp
import net.evrivan.puma.db.usage.day.UsageDay

data class UsageDetail(
    val usage: Usage,
    val apps: List<UsageApp>,
    val days: List<UsageDay>): CombinedModel(usage)
