/*
 * Extends the generic external-resource repository with a list request that is answered through a
 * DataRequest.
 */
package net.evrivan.puma.db.externalresource

import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.Repository

interface ExternalResourceRepository: Repository<ExternalResource> {

    fun requestExternalResources(request: DataRequest<List<ExternalResource>>)

}
