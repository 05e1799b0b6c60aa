/*
 * Declares device registration, returning a DeviceRegisterHandler rather than a generic
 * ApiHandler.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.puma.api.DeviceRegisterHandler

interface PumaDeviceApi {

	fun register(): DeviceRegisterHandler

}
