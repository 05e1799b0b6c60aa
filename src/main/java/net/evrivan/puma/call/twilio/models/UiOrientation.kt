/*
 * The two screen orientations that feed the layout choice.
 */
package net.evrivan.puma.call.twilio.models

enum class UiOrientation {
    PORTRAIT,
    LANDSCAPE
}
