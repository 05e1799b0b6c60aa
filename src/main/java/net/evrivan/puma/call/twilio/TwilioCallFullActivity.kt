package net.evrivan.puma.call.twilio

import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R

/**
 * Shown when a video call is full; closes the task once the dialog is confirmed.
 */

class TwilioCallFullActivity : BaseActivity() {

    private var mDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_twilio_call_full)
        createDialog()
        mDialog?.show()
    }

    /**
     * The dialog cannot be cancelled, so OK is the only exit, and OK removes the whole task.
     */
    private fun createDialog() {
        val builder = AlertDialog.Builder(this)

        builder.setTitle(getString(R.string.video_call_full))
            .setMessage(getString(R.string.video_call_full_description))
            .setCancelable(false)
            .setPositiveButton(R.string.okay) { dialog, _ ->
                dialog.dismiss()
                finishAndRemoveTask()
            }

        mDialog = builder.create()
    }

    /**
     * The dialog is rebuilt only when it exists but is hidden, so it comes back each time the
     * activity resumes.
     */
    override fun onResume() {
        super.onResume()
        // If the dialog is no longer showing, recreate and show it again
        if (mDialog != null && !mDialog!!.isShowing) {
            createDialog()
            mDialog?.show()
        }
    }
}
