/*
 * Converts a Fahrenheit reading into a display string for the chosen unit, and maps stored string
 * values back to units.
 */
package net.evrivan.puma.util

import java.util.Locale

enum class TemperatureUnit(val value:String) {
    FAHRENHEIT("fahrenheit"),
    CELSIUS("celsius"),
    KELVIN("kelvin");
    
    fun formatFahrenheitValue(temperature: Float): String {
        return when (this) {
            FAHRENHEIT -> "%.0f°F".format(Locale.ROOT, temperature)
            // For example, 212 becomes "100.0°C". Fahrenheit itself is rounded to whole degrees.
            CELSIUS -> "%.1f°C".format(Locale.ROOT, (temperature-32.0)*(5.0/9.0))
            KELVIN ->  "%.1fK".format(Locale.ROOT, (temperature+459.67)*(5.0/9.0))
        }
    }

    companion object {
        fun fromString(value: String?): TemperatureUnit? {
            // Returns null for null or unrecognised values.
            return values().find { it.value == value }
        }
    }
}
