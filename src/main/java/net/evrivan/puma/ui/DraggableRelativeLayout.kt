/*
 * A draggable relative layout that sizes itself from the display and moves by changing its end and
 * bottom margins inside a ConstraintLayout parent. The display size is cached at construction and
 * refreshed on configuration change; both onMeasure and the drag bounds read these cached values.
 * The two-argument XML constructor sets no touch listener, so dragging from XML needs
 * allowDragging.
 */
package net.evrivan.puma.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MotionEventCompat

class DraggableRelativeLayout : RelativeLayout, View.OnTouchListener {
    private var dx = 0
    private var dy = 0
    private var displayWidth = resources.displayMetrics.widthPixels
    private var displayHeight = resources.displayMetrics.heightPixels

    constructor(context: Context) : super(context) {
        setOnTouchListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setOnTouchListener(this)
    }

    fun allowDragging() {
        setOnTouchListener(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation swaps the display dimensions; without this refresh, the size and the drag
        // bounds would keep the old orientation.
        displayWidth = resources.displayMetrics.widthPixels
        displayHeight = resources.displayMetrics.heightPixels
    }

    // The size is always derived from the display size; the incoming specs are ignored.
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // In portrait the box is a quarter of the width by a fifth of the height, so 1080 by 1920
        // gives 270 by 384; landscape swaps the two fractions.
        var widthSpec = makeMeasureSpec(displayWidth / 4, EXACTLY)
        var heightSpec = makeMeasureSpec(displayHeight / 5, EXACTLY)

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            widthSpec = makeMeasureSpec(displayWidth / 5, EXACTLY)
            heightSpec = makeMeasureSpec(displayHeight / 4, EXACTLY)
        }

        super.onMeasure(widthSpec, heightSpec)
    }

    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        val action = MotionEventCompat.getActionMasked(ev)

        val displayWidth = this.displayWidth
        val displayHeight = this.displayHeight

        val viewWidth = v.measuredWidth
        val viewHeight = v.measuredHeight

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                dx = ev.x.toInt()
                dy = ev.y.toInt()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val params = v.layoutParams as ConstraintLayout.LayoutParams

                val x = ev.x.toInt()
                val y = ev.y.toInt()

                // Margins grow away from the bottom-end corner, so the finger delta is subtracted.
                // For example, marginEnd 50, dx 10 and x 30 give newX 30, and the view shifts 20
                // to the right.
                var newX = params.marginEnd - (x - dx)
                var newY = params.bottomMargin - (y - dy)

                // Each axis is clamped on its own: a value at or beyond 0 or the display size
                // minus the view size is dropped for that axis only.
                if (newX < displayWidth - viewWidth && newX > 0) {
                    params.marginEnd = newX
                }
                if (newY < displayHeight - viewHeight && newY > 0) {
                    params.bottomMargin = newY
                }

                v.layoutParams = params

                return true
            }

            else -> return false
        }
    }
}
