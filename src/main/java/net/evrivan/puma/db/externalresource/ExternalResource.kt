/*
 * Holds one external resource's name, description, link and banner key, keyed by an id like every
 * BaseModel.
 */
package net.evrivan.puma.db.externalresource

import net.evrivan.puma.db.BaseModel

data class ExternalResource(
        override var id: Long,
        var name: String,
        var description: String,
        var url: String,
        var bannerKey: String
) : BaseModel()
