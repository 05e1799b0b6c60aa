/*
 * Declares account calls keyed by email, a status lookup and an auth-link send, each returning a
 * typed ApiHandler.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.cobra.giraffe.results.AccountStatusResult
import net.evrivan.puma.api.ApiHandler

interface PumaAccountApi {

    fun status(email: String): ApiHandler<AccountStatusResult>

    fun sendAuthLink(email: String): ApiHandler<AbstractGiraffeResult>

}
