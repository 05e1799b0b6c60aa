/*
 * Turns the shared input component into a read-only picker: typing, cursor and keyboard are
 * disabled, and lifting a finger on the field opens a ListPopupWindow anchored under the input
 * bar, whose chosen entry becomes the text. Entries come from the dropdownEntries XML attribute or
 * from the property, and both feed one ArrayAdapter. A short flag set on each dismissal stops the
 * touch that closed the popup from reopening it, and the popup is dismissed when the view leaves
 * its window.
 */
package net.evrivan.puma.ui.input

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent.ACTION_UP
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import net.evrivan.puma.R
import net.evrivan.puma.extensions.hideKeyboard

class DropdownInput : AbstractInput {

    constructor(context: Context) : super(context) {
        initialize()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleRes: Int) : super(context, attrs, defStyleRes) {
        initialize(attrs)
    }

    private var dropdownListAdapter: ArrayAdapter<CharSequence>? = null
    private var dropdownList: ListPopupWindow? = null
    /**
     * Replacing the list refreshes the adapter in place once it exists; before createDropdown
     * runs, only the field is stored, and the adapter is later built from it.
     */
    var dropdownEntries: List<CharSequence> = mutableListOf()
        set(value) {
            field = value
            dropdownListAdapter?.clear()
            dropdownListAdapter?.addAll(value)
            dropdownListAdapter?.notifyDataSetChanged()
        }
    private var dropdownRecentlyDismissed: Boolean = false

    /**
     * Closes an open popup so it does not stay showing after the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dropdownList?.dismiss()
    }

    override fun initialize(attributeSet: AttributeSet?) {
        super.initialize(attributeSet)
        setDefaultTextWatcher()
        editText.isCursorVisible = false
        editText.inputType = InputType.TYPE_NULL
        editText.keyListener = null
        createDropdown()
    }

    override fun onFocusChanged(focused: Boolean) {
        super.onFocusChanged(focused)
        // ensure keyboard is closed
        if (focused) context.hideKeyboard(editText)
    }

    override fun applyCustomAttributes(attributeSet: AttributeSet) {
        super.applyCustomAttributes(attributeSet)
        context.obtainStyledAttributes(attributeSet, R.styleable.DropdownInput).apply {
            try {
                getTextArray(R.styleable.DropdownInput_dropdownEntries)?.apply {
                    dropdownEntries = toMutableList()
                }
            } finally {
                recycle()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createDropdown() {
        dropdownListAdapter = ArrayAdapter(context, R.layout.item_dropdown, dropdownEntries)
        dropdownList = ListPopupWindow(context)
        dropdownList?.apply {
            setAdapter(dropdownListAdapter)
            setAnchorView(layout.findViewById(R.id.vInputComponentBar))
            setOnItemClickListener { _, _, position, _ ->
                dismiss()
                text = dropdownListAdapter?.getItem(position).toString()
            }
            setOnDismissListener { onDropdownDismissed() }
        }
        // Consumes every touch event, so the EditText's own tap handling never runs, which is why
        // showDropdown requests focus itself.
        editText.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == ACTION_UP) {
                showDropdown()
            }
            return@setOnTouchListener true
        }
    }

    private fun showDropdown() {
        // user touched the dropdown to hide it again (same as dismiss)
        if (!dropdownRecentlyDismissed) {
            editText.requestFocus()
            dropdownList?.show()
        }
    }

    private fun onDropdownDismissed() {
        dropdownRecentlyDismissed = true
        // For 200 ms after any dismissal, whether from an item click or an outside touch on the
        // field, showDropdown ignores taps.
        handler.postDelayed({ dropdownRecentlyDismissed = false }, 200)
        editText.clearFocus()
    }

}
