/*
 * Declares the platform call for submitting user feedback with an optional rating.
 */
package unnamed

import net.evrivan.puma.api.ApiHandler

interface PumaPlatformApi {
    fun feedback(message: String, rating: Float?): ApiHandler<Int>
}
