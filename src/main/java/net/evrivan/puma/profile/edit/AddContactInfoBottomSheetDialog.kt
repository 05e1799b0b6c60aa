/*
 * Shows a bottom sheet, styled with TextInputBottomSheet, that offers an email row and a phone
 * row. Tapping a row passes the dialog itself to whichever callback the caller assigned, so the
 * caller decides what happens next and when to dismiss.
 */
package net.evrivan.puma.profile.edit

import android.content.Context
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetDialog

import net.evrivan.puma.R

class AddContactInfoBottomSheetDialog(parentContext: Context)
    : BottomSheetDialog(parentContext, R.style.TextInputBottomSheet) {

    var onClickEmail: ((AddContactInfoBottomSheetDialog) -> Unit)? = null
    var onClickPhone: ((AddContactInfoBottomSheetDialog) -> Unit)? = null

    init {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_add_contact_info, null)
        view.findViewById<LinearLayout>(R.id.llEmail).setOnClickListener { onClickEmail?.invoke(this) }
        view.findViewById<LinearLayout>(R.id.llPhone).setOnClickListener { onClickPhone?.invoke(this) }
        setContentView(view)
    }
}
