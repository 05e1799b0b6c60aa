/*
 * Declares the invite operations, each returning an ApiHandler typed to its result. Every
 * operation except send takes an invite key. claim and reject yield a bare Int, fetch also needs
 * an email, and register needs a RegisterUserModel.
 */
package net.evrivan.puma.api.giraffe

import net.evrivan.cobra.giraffe.enums.InviteConnectMode
import net.evrivan.cobra.giraffe.models.InviteeUserModel
import net.evrivan.cobra.giraffe.models.RegisterUserModel
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.cobra.giraffe.results.InviteCheckResult
import net.evrivan.cobra.giraffe.results.InviteFetchResult
import net.evrivan.cobra.giraffe.results.InviteRegisterResult
import net.evrivan.puma.api.ApiHandler

interface PumaInviteApi {
    fun check(key: String): ApiHandler<InviteCheckResult>
    fun claim(key: String): ApiHandler<Int>
    fun fetch(key: String, email: String): ApiHandler<InviteFetchResult>
    fun register(key: String, user: RegisterUserModel): ApiHandler<InviteRegisterResult>
    fun reject(key: String): ApiHandler<Int>
    /**
     * send takes no key; it targets an InviteeUserModel with an InviteConnectMode.
     */
    fun send(invitee: InviteeUserModel, mode: InviteConnectMode): ApiHandler<AbstractGiraffeResult>
}
