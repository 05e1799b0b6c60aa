/*
 * Shows a bottom sheet that asks for one line of text, with a title, a close button and an
 * affirmative icon button. The init block applies the branding colours to the theme and inflates
 * the layout. It then hooks a text watcher that turns the affirmative button on or off, and sends
 * the two button clicks to the replaceable callbacks. It also makes the dialog non-cancelable and
 * keeps the sheet pinned open. The title, text and icon members look views up through the dialog,
 * so they rely on the content view set at the end of init.
 */
package net.evrivan.puma.ui

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.evrivan.puma.R
import net.evrivan.puma.app.Branding
import net.evrivan.puma.extensions.applyBrandingColors
import net.evrivan.puma.util.listeners.TextWatcherAdapter

class TextInputBottomSheetDialog(parentContext: Context, branding: Branding) : BottomSheetDialog(parentContext, R.style.TextInputBottomSheet) {
    /**
     * Read on every text change, so changing it does not update the button until the next edit.
     */
    var canAffirmWhileEmpty = false
    var onClickClose: (TextInputBottomSheetDialog) -> Unit = { it.dismiss() }
    /**
     * When null, affirmative clicks do nothing, and the dialog is never dismissed for the caller.
     */
    var onClickAffirmative: ((TextInputBottomSheetDialog) -> Unit)? = null
    var title: String
        get() = findViewById<AppCompatTextView>(R.id.tvTextInputTitle)!!.text.toString()
        set(value) { findViewById<AppCompatTextView>(R.id.tvTextInputTitle)!!.text = value }
    /**
     * The getter trims, so "  abc " is returned as "abc".
     */
    var text: String
        get() = findViewById<AppCompatEditText>(R.id.etTextInput)!!.text?.trim().toString()
        set(value) {
            findViewById<AppCompatEditText>(R.id.etTextInput)!!.apply {
                setText(value)
                // Puts the caret after the new value, so "abc" leaves it at 3.
                setSelection(text?.length ?: 0)
            }
        }

    /**
     * With setCancelable(false) the base back handling does not cancel, so the explicit dismiss is
     * what lets Back close the sheet.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        dismiss()
    }

    fun setAffirmativeIconResource(@DrawableRes res: Int) {
        findViewById<AppCompatImageButton>(R.id.btnTextInputAffirmative)!!.setImageResource(res)
    }

    init {
        // Apply theme color
        context
            .theme
            .apply {
                applyBrandingColors(branding)
            }

        val view = (layoutInflater.inflate(R.layout.bottom_sheet_text_input, null)).apply {
            // Starts disabled because the field starts empty.
            findViewById<AppCompatImageButton>(R.id.btnTextInputAffirmative)!!.isEnabled = false
            val adapter = TextWatcherAdapter().apply {
                // Blank input such as "   " keeps the button disabled unless canAffirmWhileEmpty
                // is true.
                onTextChanged = { text -> findViewById<AppCompatImageButton>(R.id.btnTextInputAffirmative)!!.isEnabled = canAffirmWhileEmpty || (!text.isNullOrBlank()) }
            }
            findViewById<AppCompatEditText>(R.id.etTextInput)!!.addTextChangedListener(adapter)
            findViewById<AppCompatImageButton>(R.id.btnTextInputClose)!!.setOnClickListener { onClickClose(this@TextInputBottomSheetDialog) }
            findViewById<AppCompatImageButton>(R.id.btnTextInputAffirmative)!!.setOnClickListener { onClickAffirmative?.invoke(this@TextInputBottomSheetDialog) }
        }
        // Outside touches no longer close the sheet, and Back is handled by the override above.
        setCancelable(false)
        behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any drag is snapped back to expanded, so the sheet cannot be swiped away.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            })
        }
        setContentView(view)
    }
}
