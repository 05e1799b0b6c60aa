package net.evrivan.puma.call

/**
 * Events of an OpenTok video chat that OpenTokViewModel hands to the OpenTok call screen. The
 * subclasses (Connected, Disconnected, StreamReceived, ...) sit beside this file.
 */
sealed class OpenTokCallback
