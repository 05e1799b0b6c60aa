package net.evrivan.puma.app

/**
 * Colour scheme the backend config picks for this device ("branding").
 */
enum class Branding {
    DEFAULT,
    PROSPERO,
    CCI,
    HISC;

    companion object {
        /**
         * Takes the stored lower-case name; an unknown name gives DEFAULT.
         */
        fun fromString(value: String): Branding {
            return values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: DEFAULT
        }
    }
}
