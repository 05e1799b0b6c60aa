/*
 * A reusable list row that inflates list_component into itself and exposes icon, label, text and
 * divider as properties. Each setter writes straight to the matching child view. Constructors that
 * take attributes read the ListComponent styleable values and pass them through the same setters.
 */
package net.evrivan.puma.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import net.evrivan.puma.R

class ListComponent : FrameLayout {

    private val layout: ConstraintLayout

    var iconDrawable : Drawable? = null
        set(value) {
            field = value

            val ivIcon = layout.findViewById<AppCompatImageView>(R.id.ivListComponentIcon)

            // A null value is stored, but the image view keeps whatever it showed before.
            value ?: return

            ivIcon.setImageDrawable(value)
        }

    var label: String? = ""
        set(value) {
            field = value

            val tvLabel = layout.findViewById<AppCompatTextView>(R.id.tvListComponentLabel)

            value ?: return

            tvLabel.text = value
        }

    var text: String? = ""
        set(value) {
            field = value

            val tvText = layout.findViewById<SkeletonTextView>(R.id.tvListComponentText)

            value ?: return

            tvText.text = value
        }

    var showDivider: Boolean = true
        set(value) {
            field = value
            // INVISIBLE rather than GONE keeps the space the divider takes up in the layout.
            layout.findViewById<View>(R.id.vListComponentDivider).visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    constructor(context: Context): super(context) {
        // Inflated without a parent, then added as the only child. This constructor applies no
        // attributes, so the child views keep the content from the layout file.
        layout = LayoutInflater.from(getContext()).inflate(R.layout.list_component, null) as ConstraintLayout
        addView(layout)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        layout = LayoutInflater.from(getContext()).inflate(R.layout.list_component, null) as ConstraintLayout
        addView(layout)

        applyCustomAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, i: Int): super(context, attrs, i) {
        layout = LayoutInflater.from(getContext()).inflate(R.layout.list_component, null) as ConstraintLayout
        addView(layout)

        applyCustomAttributes(attrs)
    }

    private fun applyCustomAttributes(set: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            set,
            R.styleable.ListComponent,
            0, 0
        )

        // Retrieve custom attributes.
        try {
            iconDrawable = typedArray.getDrawable(R.styleable.ListComponent_listIcon)
            text = typedArray.getString(R.styleable.ListComponent_listText)
            label = typedArray.getString(R.styleable.ListComponent_listLabel)
            // A missing listShowDivider attribute means true. Missing strings come back as null,
            // which the setters skip.
            showDivider = typedArray.getBoolean(R.styleable.ListComponent_listShowDivider, true)
        } finally {
            // Recycled in finally, so the typed array is released even if a getter throws.
            typedArray.recycle()
        }
    }
}
