/*
 * Triggers a callback whenever a scroll leaves the last items of a LinearLayoutManager list in
 * view.
 */
package net.evrivan.puma.util.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OnBottomReachedListener(
    private val layoutManager: LinearLayoutManager,
    private val onBottomReached: (() -> Unit),
    private val distanceFromBottom: Int = 0
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // get last visible item position
        if (layoutManager.findFirstVisibleItemPosition() + layoutManager.childCount >= layoutManager.itemCount - distanceFromBottom) {
            onBottomReached.invoke()
        }
    }
}
