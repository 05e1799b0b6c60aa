package net.evrivan.puma.call

/**
 * OpenTokCallback subtype without properties, matched only by its runtime type.
 */
class VideoDisableWarning : OpenTokCallback()
