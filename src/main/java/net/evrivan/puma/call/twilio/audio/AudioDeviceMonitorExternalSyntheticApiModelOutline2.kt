/*
 * Declares an internal object with no members, so it holds no state.
 */
package net.evrivan.puma.call.twilio.audio

internal object AudioDeviceMonitorExternalSyntheticApiModelOutline2 {
}
