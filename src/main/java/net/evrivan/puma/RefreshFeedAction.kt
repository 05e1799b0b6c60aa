/*
 * Refreshes the feed, passing true, and then refreshes the game room manager if it needs it.
 */
package net.evrivan.puma

private class RefreshFeedAction(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        activity.refreshFeed(true)
        activity.gameRoomManager.refreshIfNeeded()
    }
}
