/*
 * Lets the user drag a frame layout around its ConstraintLayout parent by rewriting its start and
 * top margins, keeping it inside the display. When it is inflated from XML with the two-argument
 * constructor, no touch listener is set, so dragging starts only after allowDragging is called.
 */
package net.evrivan.puma.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MotionEventCompat

class DraggableFrameLayout : FrameLayout, View.OnTouchListener {
    private var dx = 0
    private var dy = 0

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnTouchListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context) : super(context) {
        setOnTouchListener(this)
    }

    fun allowDragging() {
        setOnTouchListener(this)
    }

    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        val action = MotionEventCompat.getActionMasked(ev)

        val metrics = resources.displayMetrics
        val displayWidth = metrics.widthPixels
        val displayHeight = metrics.heightPixels

        val viewWidth = v.measuredWidth
        val viewHeight = v.measuredHeight

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Stores the touch point in the view's own coordinates. Because the view moves
                // with the finger, later offsets from this point are per-move deltas.
                dx = ev.x.toInt()
                dy = ev.y.toInt()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // The cast requires a ConstraintLayout parent and throws otherwise.
                val params = v.layoutParams as ConstraintLayout.LayoutParams

                val x = ev.x.toInt()
                val y = ev.y.toInt()

                var newX = params.marginStart + (x - dx)
                var newY = params.topMargin + (y - dy)

                // Example: marginStart 100, dx 20 and x 35 give newX 115. It is kept only if it is
                // above 0 and below displayWidth minus viewWidth; otherwise that axis stays put.
                if (newX < displayWidth - viewWidth && newX > 0) {
                    params.marginStart = newX
                }
                if (newY < displayHeight - viewHeight && newY > 0) {
                    params.topMargin = newY
                }

                v.layoutParams = params

                return true
            }

            else -> return false
        }
    }
}
