package net.evrivan.puma.analytics

/**
 * Values of the event parameters AnalyticsManager sends; each is sent as its lower-case name.
 */
object AnalyticsParamValue {
    enum class LoginPath {
        TOKEN
    }

    enum class ShareSelection

    enum class NotificationOpenPath

    fun toString(value: LoginPath): String = value.name.lowercase()

    fun toString(value: ShareSelection): String = value.name.lowercase()

    fun toString(value: NotificationOpenPath): String = value.name.lowercase()
}
