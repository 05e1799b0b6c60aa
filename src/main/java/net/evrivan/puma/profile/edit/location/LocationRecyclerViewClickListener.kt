/*
 * Interface the adapter uses to report a tapped row's position.
 */
package net.evrivan.puma.profile.edit.location

import android.view.View

interface LocationRecyclerViewClickListener {
    fun recyclerViewListClick(view: View, position: Int)
}
