/*
 * An input field whose text can only be set by picking a date in a dialog. Tapping the field opens
 * the picker, and the chosen date is written as text in the long date format. The default text
 * watcher then revalidates the input and reports the change. The date property parses that text
 * back into a date.
 */
package net.evrivan.puma.ui.input

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class DateInput : AbstractInput {

    private val logTag = "DateInput"

    /**
     * The same format both writes the picked date and parses it back, so the two stay consistent.
     */
    private val formatter: DateTimeFormatter = DateTimeFormat.longDate()

    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(attrs)
    }

    val date: LocalDate?
        get() = parseDate()

    @SuppressLint("ClickableViewAccessibility")
    override fun initialize(attrs: AttributeSet?) {
        super.initialize(attrs)

        setDefaultTextWatcher()

        editText.isCursorVisible = false
        // A zero input type and a null key listener block typing, so the picker is the only way to
        // change the text.
        editText.inputType = 0
        editText.keyListener = null
        editText.setOnTouchListener { _, ev ->
            if (ev.action == MotionEvent.ACTION_UP) {
                showDatePicker()
            }
            // Returning true consumes every touch, so the edit text's own touch handling never
            // runs.
            true
        }
    }

    private fun showDatePicker() {
        // Set focus for onFocusChanged
        editText.requestFocus()

        // The picker's months run 0 to 11 and Joda's run 1 to 12. Picking March gives 2 here and
        // becomes month 3.
        val listener = DatePickerDialog.OnDateSetListener { _,
                                                            year,
                                                            monthOfYear,
                                                            dayOfMonth ->
            text = LocalDate(year, monthOfYear + 1, dayOfMonth).toString(formatter)
        }

        val date = parseDate() ?: LocalDate.now()

        DatePickerDialog(context, listener, date.year, date.monthOfYear - 1, date.dayOfMonth).apply {
            // Dates later than now cannot be picked.
            datePicker.maxDate = DateTime.now().millis
        }.also { dialog ->
            dialog.setOnDismissListener {
                // Remove focus
                editText.clearFocus()
            }
            // Dismissing the dialog clears focus. That runs onFocusChanged(false), which checks
            // the validator.
            dialog.show()
        }
    }

    /** Parses the shown text, returns null if it is blank or no valid date */
    private fun parseDate(): LocalDate? {
        if (text.isNullOrBlank()) {
            return null
        }
        var date: LocalDate? = null
        try {
            // On unparsable text the error is logged and null is returned.
            date = LocalDate.parse(text, formatter)
        }
        catch (e: IllegalArgumentException) {
            Log.e(logTag, "Failed to parse invalid input: ${text}")
        }
        return date
    }
}
