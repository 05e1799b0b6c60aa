/*
 * Draws a placeholder background behind the text view until text is first set, then hides it. The
 * width and height fractions start as visible fractions and are turned into inset fractions. This
 * happens either in the one-argument constructor or in applyCustomAttributes, which falls back to
 * the same defaults when an attribute is absent. onSizeChanged then uses these fractions to shrink
 * the background. The first setText fades the placeholder out, or clears it at once if the text
 * arrives within half a second of construction.
 */
package net.evrivan.puma.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import net.evrivan.puma.R
import net.evrivan.puma.app.sdkIsAtLeast
import net.evrivan.puma.extensions.getDrawableCompat

class SkeletonTextView : AppCompatTextView {
    /**
     * With the defaults the placeholder keeps 90% of the width and 60% of the height, giving an
     * inset of 0.1 on the right and 0.2 at both top and bottom.
     */
    private var insetWidthPercent = 0.9f
    private var insetHeightPercent = 0.6f
    private val startTime: Long = System.nanoTime()
    private var isSkeletonShowing = true
    private val skeletonBackground = context.getDrawableCompat(R.drawable.skeleton_background)
    /**
     * In nanoseconds, so half a second after startTime.
     */
    private val fadeThreshold = 500000000L

    constructor(context: Context) : super(context) {
        background = skeletonBackground
        insetWidthPercent = 1 - insetWidthPercent
        insetHeightPercent = (1 - insetHeightPercent) / 2
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        background = skeletonBackground
        applyCustomAttributes(attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        background = skeletonBackground
        applyCustomAttributes(attrs)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        if (isSkeletonShowing) {
            isSkeletonShowing = false
            hideSkeleton()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isSkeletonShowing) adjustSkeletonSize((w * insetWidthPercent).toInt())
    }

    /**
     * The fractional InsetDrawable constructor is used when sdkIsAtLeast(O) is true. Otherwise
     * only the right edge is inset in pixels, so a 300 px wide view with inset 0.1 gets right = 30
     * and no vertical inset.
     */
    private fun adjustSkeletonSize(right: Int) {
        val inset = when(sdkIsAtLeast(Build.VERSION_CODES.O)) {
            true -> InsetDrawable(skeletonBackground, 0f, insetHeightPercent, insetWidthPercent, insetHeightPercent)
            else -> InsetDrawable(skeletonBackground, 0, 0, right, 0)
        }
        background = inset
    }

    private fun hideSkeleton() {
        // Later text fades the alpha from 255 to 0 over 250 ms, while earlier text sets the alpha
        // to 0 directly without any animation.
        if (System.nanoTime() - startTime > fadeThreshold) {
            val va = ValueAnimator.ofFloat(1f, 0f)
            va.duration = 250
            va.addUpdateListener {
                background.alpha = ((it.animatedValue as Float) * 255).toInt()
                background.invalidateSelf()
            }
            va.start()
        }
        else {
            background.alpha = 0
            background.invalidateSelf()
        }
    }

    private fun applyCustomAttributes(attrs: AttributeSet) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SkeletonTextView, 0, 0).apply {
            try {
                val widthPercent = getFloat(R.styleable.SkeletonTextView_skeletonWidthPercent, insetWidthPercent)
                val heightPercent = getFloat(R.styleable.SkeletonTextView_skeletonHeightPercent, insetHeightPercent)
                // Attributes give the visible fraction; the fields hold the inset fractions.
                if (widthPercent <= 1) insetWidthPercent = 1 - widthPercent
                if (heightPercent <= 1) insetHeightPercent = (1 - heightPercent) / 2
            } finally { recycle() }
        }
    }
}
