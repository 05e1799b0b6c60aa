/*
 * A Room entity holding one contact's sort position, cached weather and location fields and an
 * editor flag, keyed by an id that overrides BaseModel's.
 */
package net.evrivan.puma.db.contact

import androidx.room.Entity
import androidx.room.PrimaryKey
import net.evrivan.cobra.giraffe.enums.WeatherCondition
import net.evrivan.puma.db.BaseModel
import org.joda.time.DateTime

@Entity
data class Contact(
        @PrimaryKey
        override var id: Long,
        var sortPosition: Int,
        var weatherDescription: String?,
        var weatherTemp: Float?,
        var weatherCondition: WeatherCondition?,
        var weatherLastUpdate: DateTime?,
        var locationDisplay: String?,
        var locationTimeZone: String?,
        var hasEditor: Boolean
) : BaseModel()
