/*
 * Shows a modal list dialog built from an array of objects and reports the outcome through
 * callbacks. Each object is labelled with the caller's string function. The chosen object or a
 * dismissal goes back to the caller. The context must be an Activity, because the custom title
 * view is inflated from its layout inflater.
 */
package net.evrivan.puma.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.ArrayAdapter
import android.widget.TextView

import net.evrivan.puma.R

fun <T> promptForObjectResponseMessage(
    title: String,
    listItems: Array<T>,
    itemToString: (item: T) -> String,
    context: Context,
    onDismiss: () -> Unit,
    onItemSelected: (item: T) -> Unit,
    skipDismiss: Boolean = false,
    cancelable: Boolean = false
): AlertDialog? {
    val builder = AlertDialog.Builder(context)

    val view = (context as Activity).layoutInflater.inflate(R.layout.view_dialog_title, null) as TextView
    view.text = title
    builder.setCustomTitle(view)
    
    val listStringItems = listItems.map { itemToString(it) }
    
    val arrayAdapter = ArrayAdapter<String>(
        context,
        R.layout.select_dialog_item_material,
        listStringItems)
    
    builder.setNegativeButton(R.string.no_thanks) { dialog, _ -> 
        dialog.dismiss()
        onDismiss()
    }
    
    if (cancelable)
        builder.setOnCancelListener { onDismiss() }
    
    // Tapping a row passes the object at the same index. It then calls onDismiss unless
    // skipDismiss is set.
    builder.setAdapter(arrayAdapter) { dialog, id ->
        if (arrayAdapter.getItem(id) != null)
            onItemSelected(listItems[id])
        if (!skipDismiss)
            onDismiss()
        dialog.dismiss()
    }
    try {
        val newDialog = builder.show()
        newDialog.setCancelable(cancelable)
        return newDialog
    } catch (exception:Exception) {
        onDismiss()
        return null
    }
}
