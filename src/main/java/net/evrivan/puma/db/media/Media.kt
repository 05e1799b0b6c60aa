/*
 * Data model for one stored media item: id, optional type, key and optional duration.
 */
package net.evrivan.puma.db.media

import net.evrivan.cobra.giraffe.enums.MediaType
import net.evrivan.puma.db.BaseModel

data class Media(
        override var id: Long,
        var type: MediaType?,
        var key: String,
        var duration: Float? = null
) : BaseModel()
