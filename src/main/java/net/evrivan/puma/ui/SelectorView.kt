/*
 * Shows the selected item's text and opens a popup list of all options when tapped. Setting
 * options refills the popup adapter with each item's display string in the same order, so a
 * clicked row index maps straight back into options. It then resets the selection to the first
 * option. Changing selectedOption updates the label and notifies onItemSelected.
 */
package net.evrivan.puma.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow
import net.evrivan.puma.R
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show

open class SelectorView(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {
    private val dropdownAdapter: ArrayAdapter<CharSequence>
    private val dropdown: ListPopupWindow
    interface Item {
        fun getDisplay(context: Context): String
    }
    open var onItemSelected: ((Any?) -> Unit)? = null

    open var options: ArrayList<Item> = arrayListOf()
        set(value) {
            field = value
            dropdownAdapter.clear()
            value.forEach { dropdownAdapter.add(it.getDisplay(context)) }
            if (value.size > 1) {
                findViewById<AppCompatImageView>(R.id.ivDownArrow).show()
            } else findViewById<AppCompatImageView>(R.id.ivDownArrow).hide()
            setDefaultSelectedOption()
        }
    var selectedOption: Item? = null
        set(value) {
            // Assigning an equal item does nothing, so the callback fires only on a real change.
            if (field == value) return
            field = value
            findViewById<AppCompatTextView>(R.id.tvSelection).text = value?.getDisplay(context)
            onItemSelected?.invoke(value)
        }

    /**
     * An empty list yields null, which clears the label and passes null to the callback if
     * something was selected before.
     */
    protected open fun setDefaultSelectedOption(){
        selectedOption = options.firstOrNull()
    }

    init {
        inflate(context, R.layout.view_selector, this)
        dropdownAdapter = ArrayAdapter(context, R.layout.item_dropdown, arrayListOf<CharSequence>())
        dropdown = ListPopupWindow(context).apply {
            anchorView = this@SelectorView
            setAdapter(dropdownAdapter)
            setOnItemClickListener { _, _, index, _ ->
                selectedOption = options[index]
                dismiss()
            }
        }
        setOnClickListener {
            // With zero or one option a click only dismisses, which matches the hidden arrow.
            if (dropdown.isShowing || options.size <= 1) dropdown.dismiss() else dropdown.show()
        }
    }

    fun reload() {
        // Reassigns the same list to rerun the setter, which rebuilds the display strings and
        // reselects the first option.
        options = options
    }
}
