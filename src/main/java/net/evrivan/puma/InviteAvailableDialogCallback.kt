/*
 * Holds the user so that the invite-available dialog for that user is shown only when invoked.
 */
package net.evrivan.puma

import net.evrivan.puma.db.user.User

private class InviteAvailableDialogCallback(
    private val activity: MainActivity,
    private val user: User,
) : () -> Unit {
    override fun invoke() {
        activity.showInviteAvailableDialog(user)
    }
}
