/*
 * Builds an ApiHandler whose apiCall submits feedback through PlatformAPI under the "puma"
 * identifier, with the user context from ApiContext.
 */
package unnamed

import net.evrivan.cobra.giraffe.network.PlatformAPI
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.ApiHandler
import net.evrivan.puma.app.LogoutHandler

class PumaPlatformApiImpl(private val apiContext: ApiContext, private val logoutHandler: LogoutHandler) :
    PumaPlatformApi {

    override fun feedback(message: String, rating: Float?): ApiHandler<Int> {
        // The rating is passed only when present, and a null rating selects the SubmitFeedback
        // overload without one.
        return if (rating != null) {
            ApiHandler<Int>(logoutHandler).apply {
                apiCall = {
                    PlatformAPI.SubmitFeedback(apiContext.userContext, "puma", message, rating, giraffeCallback())
                }
            }
        } else {
            ApiHandler<Int>(logoutHandler).apply {
                apiCall = {
                    PlatformAPI.SubmitFeedback(apiContext.userContext, "puma", message, giraffeCallback())
                }
            }
        }
    }

}
