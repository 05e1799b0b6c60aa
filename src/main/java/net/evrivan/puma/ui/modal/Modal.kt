/*
 * Base dialog that sets the modal background, inflates the layout id each subclass supplies in
 * onCreate, and resizes the window each time it is shown.
 */
package net.evrivan.puma.ui.modal

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import net.evrivan.puma.R

abstract class Modal(context: Context) : Dialog(context) {

	abstract var layoutId : Int

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window?.setBackgroundDrawableResource(R.drawable.modal_background)
		setContentView(layoutId)
	}

	override fun show() {
		super.show()
		// This needs to happen after the Dialog is displayed!
		val displayMetrics = context.resources.displayMetrics
		// The width is 90% of the screen, for example 1080 px gives 972, and the height wraps its
		// content.
		val width = (displayMetrics.widthPixels * 0.9).toInt()
		window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
	}
}
