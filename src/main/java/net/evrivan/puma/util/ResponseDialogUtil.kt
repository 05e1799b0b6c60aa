/*
 * Shows a list dialog of canned messages and returns the dialog, or null if showing failed.
 */
package net.evrivan.puma.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.TextView
import net.evrivan.puma.R

fun promptForResponseMessage(title: String, listItems: Array<String>, context: Context, onDismiss: () -> Unit, onItemSelected: (String) -> Unit, skipDismissCallback: Boolean = false, cancelable: Boolean = false): AlertDialog? {
    AlertDialog.Builder(context).apply {
        // The context must be an Activity; otherwise this cast throws.
        val layout = (context as Activity).layoutInflater.inflate(R.layout.view_dialog_title, null)

        (layout as TextView).text = title
        setCustomTitle(layout)

        val adapter = ArrayAdapter<String>(context, R.layout.select_dialog_item_material, listItems)
        setNegativeButton(R.string.no_thanks) { dialog, _ ->
            dialog.dismiss()
            onDismiss.invoke()
        }
        // Back or outside taps only reach onDismiss when the dialog is cancelable, which it is not
        // by default.
        if (cancelable) setOnCancelListener { onDismiss.invoke() }
        setAdapter(adapter) { dialog, i ->
            val selectedMessage = adapter.getItem(i)
            selectedMessage?.let { onItemSelected.invoke(it) }

            // Setting skipDismissCallback lets the caller handle the selection without onDismiss
            // also running.
            if (!skipDismissCallback) {
                onDismiss.invoke()
            }
            dialog.dismiss()
        }

        // If show() throws, onDismiss still runs and the function falls through to return null.
        try {
            val dialog = show()
            dialog.setCancelable(cancelable)
            return dialog
        } catch (e: Exception) {
            onDismiss.invoke()
        }
    }

    return null
}
