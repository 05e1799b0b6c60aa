/*
 * Adds View helpers for visibility, padding and ConstraintLayout margins, a styled Snackbar, and a
 * callback that runs once on the next layout pass.
 */
package net.evrivan.puma.extensions

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import net.evrivan.puma.R

/**
 * By default the view is GONE and gives up its layout space; INVISIBLE keeps the space.
 */
fun View.hide(invisible: Boolean = false) {
    visibility = if (invisible) View.INVISIBLE else View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.isVisible() = visibility == View.VISIBLE

/**
 * Each default is the current padding, so only the sides passed in change.
 */
fun View.updatePadding(
    start: Int = paddingStart,
    top: Int = paddingTop,
    end: Int = paddingEnd,
    bottom: Int = paddingBottom
) {
    setPadding(start, top, end, bottom)
}

fun View.updateConstraintLayoutMargin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // This cast throws unless the view's layout params are ConstraintLayout ones. A null argument
    // keeps that margin as it is.
    val params = layoutParams as ConstraintLayout.LayoutParams
    params.setMargins(left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin)
    // Reassigning the params makes the view request a new layout, so the new margins take effect.
    layoutParams = params
}

fun View.showColoredSnackbar(
    message: String,
    backgroundColor: Int,
    length: Int,
    callback: Snackbar.Callback? = null,
    actionText: String? = null,
    action: (() -> Unit)? = null
) {
    val snackbar = Snackbar.make(this, message, length)
    snackbar.view.elevation = 8.dpToPx.toFloat()
    snackbar.view.setBackgroundColor(backgroundColor)
    val textView =
        snackbar.view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
    textView.setTextColor(context.getColorCompat(R.color.white))
    // The action button appears only when both the text and the lambda are given.
    if (actionText != null && action != null) {
        snackbar.setAction(actionText) { action() }
        snackbar.setActionTextColor(context.getColorCompat(R.color.white))
    }
    callback?.let { snackbar.addCallback(it) }

    snackbar.show()
}

fun View.onLayout(runOnLayout: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before running the block, so the block runs once, on the
            // next global layout.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            runOnLayout.invoke()
        }
    })
}
