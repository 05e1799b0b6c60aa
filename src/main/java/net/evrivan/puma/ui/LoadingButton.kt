/*
 * Wraps an inflated button layout in a FrameLayout and switches it between a text-and-icon state
 * and a loading state with a progress bar. The layout is inflated in a property initializer, so it
 * exists before any constructor body runs initialize. initialize attaches the layout, then applies
 * the loadingIcon and loadingText XML attributes through the same setters callers use. Every
 * accessor looks its child view up in layout by id on each call rather than keeping a reference.
 */
package net.evrivan.puma.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.evrivan.puma.R
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show

class LoadingButton: FrameLayout {
    private val logTag = "LoadingButton"
    val layout = LayoutInflater.from(context).inflate(R.layout.loading_button, null) as ConstraintLayout
    /**
     * A null value is stored, but the image view keeps showing whatever it had before.
     */
    var iconDrawable: Drawable? = null
        set(value) {
            field = value
            val ivButtonIcon = layout.findViewById<AppCompatImageView>(R.id.ivButtonIcon)
            if (value == null) return
            else ivButtonIcon.setImageDrawable(value)
        }

    /**
     * While true the view is made unclickable, so a tap during loading does not reach the click
     * listener; setting false makes it clickable again even if it was disabled elsewhere.
     */
    var isLoading = false
        set(value) {
            field = value
            if (value) {
                val pbLoading = layout.findViewById<ProgressBar>(R.id.pbLoading)
                pbLoading.show()
                val llBtnText = layout.findViewById<LinearLayout>(R.id.llBtnText)
                llBtnText.hide()
                isClickable = false
            } else {
                val llBtnText = layout.findViewById<LinearLayout>(R.id.llBtnText)
                llBtnText.show()
                val pbLoading = layout.findViewById<ProgressBar>(R.id.pbLoading)
                pbLoading.hide()
                isClickable = true
            }
        }

    /**
     * Null is ignored and keeps the current text, so a missing loadingText attribute passes
     * through without clearing the label.
     */
    fun setText(text: String?) {
        val tvButtonText = layout.findViewById<AppCompatTextView>(R.id.tvButtonText)
        text?.let {
            tvButtonText.text = text
        }
    }

    fun getText(): String {
        val tvButtonText: AppCompatTextView = layout.findViewById<AppCompatTextView>(R.id.tvButtonText)
        return tvButtonText.text.toString()
    }

    private fun initialize(attrs: AttributeSet?) {
        addView(layout)
        attrs?.let { applyCustomAttributes(it)}
    }

    private fun applyCustomAttributes(attrs: AttributeSet) {
        // Calling recycle in finally means it runs even if reading an attribute throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.LoadingButton, 0, 0).apply {
            try {
                iconDrawable = getDrawable(R.styleable.LoadingButton_loadingIcon)
                setText(getString(R.styleable.LoadingButton_loadingText))
            } finally { recycle() }
        }
    }

    constructor(context: Context): super(context) {
        initialize(null)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initialize(attrs)
    }
}
