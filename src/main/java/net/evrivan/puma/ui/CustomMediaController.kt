/*
 * A media controller whose show stays visible until explicitly hidden.
 */
package net.evrivan.puma.ui

import android.content.Context
import android.widget.MediaController

class CustomMediaController(context: Context) : MediaController(context) {

  override fun show() {
    super.show(0)
  }
}
