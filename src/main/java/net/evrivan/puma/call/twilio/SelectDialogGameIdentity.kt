/*
 * A singleton function object over strings that returns its argument unchanged.
 */
package net.evrivan.puma.call.twilio

object SelectDialogGameIdentity : (String) -> String {
    override fun invoke(it: String): String {
        return it
    }
}
