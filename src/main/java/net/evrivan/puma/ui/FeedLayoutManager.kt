/*
 * A linear layout manager whose vertical scrolling can be switched off through isScrollEnabled, on
 * top of the base check.
 */
package net.evrivan.puma.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class FeedLayoutManager(context: Context) : LinearLayoutManager(context){

    var isScrollEnabled = true

    override fun canScrollVertically(): Boolean {
        return super.canScrollVertically() && isScrollEnabled
    }
}
