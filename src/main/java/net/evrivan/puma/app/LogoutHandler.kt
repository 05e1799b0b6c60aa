/*
 * Single-method contract for logging the user out.
 */
package net.evrivan.puma.app

interface LogoutHandler {
    fun logout()
}
