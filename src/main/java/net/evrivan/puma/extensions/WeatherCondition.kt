/*
 * Maps a WeatherCondition to its weather icon drawable.
 */
package net.evrivan.puma.extensions

import net.evrivan.cobra.giraffe.enums.WeatherCondition
import net.evrivan.puma.R

/**
 * Null and any condition not listed below fall through to the unknown-weather icon.
 */
fun getIconResource(condition: WeatherCondition?): Int {
    return when(condition) {
        WeatherCondition.CLEAR -> R.drawable.ic_weather_clear
        WeatherCondition.RAIN -> R.drawable.ic_weather_rain
        WeatherCondition.STORM -> R.drawable.ic_weather_storm
        WeatherCondition.SNOW -> R.drawable.ic_weather_snow
        WeatherCondition.SLEET -> R.drawable.ic_weather_sleet
        WeatherCondition.WINDY -> R.drawable.ic_weather_windy
        WeatherCondition.FOG -> R.drawable.ic_weather_fog
        WeatherCondition.CLOUDY -> R.drawable.ic_weather_cloudy
        WeatherCondition.PARTLYCLOUDY -> R.drawable.ic_weather_partlycloudy
        else -> R.drawable.ic_weather_unknown
    }
}
