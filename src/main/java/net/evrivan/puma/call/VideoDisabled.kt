package net.evrivan.puma.call

/**
 * OpenTokCallback subtype that carries a reason string with the event.
 */
class VideoDisabled(val reason: String) : OpenTokCallback()
