package net.evrivan.puma.api

import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException
import net.evrivan.cobra.giraffe.http.GiraffeCallback
import net.evrivan.cobra.giraffe.results.AbstractGiraffeResult
import net.evrivan.puma.app.LogoutHandler

/**
 * Holds one api call and hands its outcome to a callback as [Success] or [Failure].
 *
 * apiCall runs on the thread that calls [run], so the request carries the session current then:
 * a cobra call made with [giraffeCallback] sends on OkHttp's threads and reports through it. An
 * exception the lambda throws is its failure; a lambda without giraffeCallback reports nothing.
 * A result code saying the session is not valid logs the user out.
 */
open class ApiHandler<T>(private val logoutHandler: LogoutHandler) {

    @set:JvmName("assignApiCall")
    var apiCall: (() -> Any?)? = null

    private var callback: ((ApiResponse<T>) -> Unit)? = null

    fun setApiCall(call: () -> Any?) {
        apiCall = call
    }

    /**
     * Starts the call; a null callback sends it without listening for the outcome.
     */
    fun run(callback: ((ApiResponse<T>) -> Unit)?) {
        this.callback = callback
        val call = apiCall ?: return
        try {
            call()
        } catch (e: Exception) {
            onGiraffeException(e)
        }
    }

    fun giraffeCallback(): GiraffeCallback<T> {
        return object : GiraffeCallback<T> {
            override fun onException(e: Exception) {
                onGiraffeException(e)
            }

            override fun onResult(result: T) {
                onGiraffeResult(result)
            }
        }
    }

    open fun onGiraffeResult(result: T) {
        callback?.invoke(Success(result))
    }

    private fun onGiraffeException(e: Exception) {
        if (GiraffeResultException.`is`(e, AbstractGiraffeResult.NOT_AUTHORIZED)) {
            logoutHandler.logout()
        }
        callback?.invoke(Failure(e))
    }
}
