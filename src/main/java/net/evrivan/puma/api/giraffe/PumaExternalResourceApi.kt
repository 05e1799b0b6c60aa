/*
 * Declares listing the user's external resources as a typed ApiHandler.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.models.UserExternalResourceModel
import net.evrivan.puma.api.ApiHandler

interface PumaExternalResourceApi {

	fun list(): ApiHandler<List<UserExternalResourceModel>>

}
