package net.evrivan.puma.extensions

import net.evrivan.puma.db.contact.Contact

/**
 * Provides information if contact has weather data.
 */
fun Contact.hasWeather(): Boolean {
    // A temperature of exactly 0 with no condition counts as no weather data.
    return weatherTemp != 0f || weatherCondition != null
}

/**
 * Provides information if contact has location data.
 */
fun Contact.hasLocation(): Boolean {
    // A null or empty locationDisplay means no location.
    locationDisplay.let {
        if (it.isNullOrEmpty()) {
            return false
        }
    }
    return true
}
