/*
 * A swipe-to-refresh layout that applies the app's two accent colours to its progress spinner in
 * both constructors.
 */
package net.evrivan.puma.ui

import android.content.Context
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import net.evrivan.puma.R

class ColoredSwipeRefreshLayout : SwipeRefreshLayout {
  constructor(context: Context) : super(context) {
    setColorSchemeResources(R.color.accent_secondary, R.color.accent)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    setColorSchemeResources(R.color.accent_secondary, R.color.accent)
  }
}
