/*
 * Repository of Usage rows that also delivers combined usage details through a DataRequest.
 */
package net.evrivan.puma.db.usage

import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.Repository

interface UsageRepository : Repository<Usage> {
    fun requestUsageDetail(request: DataRequest<UsageDetail>, grandmaId: Long, languageCode: String)
}
