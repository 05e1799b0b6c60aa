/*
 * Lets the user choose a profile picture from the document picker or take one with the camera,
 * previews it in a round image, and uploads it when the step is finished. A pick or capture
 * disables the action buttons and launches an activity. `onActivityResult` shows a loading overlay
 * and switches to the confirmation panel. It then prepares the image on a background thread, and
 * `loadUriIntoImage` loads it into the preview on the main thread. `profilePhotoUri` is set only
 * after a successful load, and `completeStep` uploads it if it is set before finishing the flow.
 */
package net.evrivan.puma.invite.register

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager

import com.squareup.picasso.Picasso

import net.evrivan.puma.R
import net.evrivan.puma.extensions.copyUriToFile
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.getFileUriWithProvider
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.rotateImageFromUri
import net.evrivan.puma.extensions.show
import net.evrivan.puma.services.ProfilePhotoMediaUpload
import net.evrivan.puma.ui.RoundImageView
import net.evrivan.puma.util.PicassoCallback
import net.evrivan.puma.util.ProviderPath
import net.evrivan.puma.util.createFileWithProviderPath
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.onMainThread

class RegisterPhotoFragment : BaseRegisterFragment() {

    /**
     * Content URI the camera is told to write to. It is kept in saved state so the result can
     * still be read if the fragment is recreated while the camera is open.
     */
    private var capturedMediaUri: Uri? = null

    /**
     * Stays null until a preview load succeeds. While it is null, finishing skips the upload.
     */
    var profilePhotoUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        capturedMediaUri = savedInstanceState?.getParcelable("capturedMediaUri")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("capturedMediaUri", capturedMediaUri)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_register_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatTextView>(R.id.tvRegisterPhotoSkip).setOnClickListener { showConfirmation() }
        // Each picker button first asks the activity for the matching permission and passes the
        // action to run once it is granted.
        requireView().findViewById<AppCompatButton>(R.id.btnRegisterPhotoChoose).setOnClickListener { registerActivity.checkReadStoragePermission(::choosePhoto) }
        requireView().findViewById<AppCompatButton>(R.id.btnRegisterPhotoChooseAnother).setOnClickListener { registerActivity.checkReadStoragePermission(::choosePhoto) }
        requireView().findViewById<AppCompatButton>(R.id.btnRegisterPhotoTake).setOnClickListener { registerActivity.checkCameraPermission(::takePhoto) }
        requireView().findViewById<AppCompatButton>(R.id.btnRegisterPhotoTakeAnother).setOnClickListener { registerActivity.checkCameraPermission(::takePhoto) }
        requireView().findViewById<AppCompatButton>(R.id.btnRegisterPhotoFinish).setOnClickListener { completeStep() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {

            Activity.RESULT_OK -> {
                // The overlay and spinner stay visible until `loadUriIntoImage` hides them, on
                // both the success and the null path.
                requireView().findViewById<RoundImageView>(R.id.ivRegisterPhotoOverlay).show()
                requireView().findViewById<ProgressBar>(R.id.pbRegisterPhoto).show()

                showConfirmation()

                // Handle result from activity accordingly
                when (requestCode) {
                    // Copying and rotating the file is kept off the main thread.
                    PHOTO_CHOOSE_ACTIVITY_RESULT -> onBackgroundThread {
                        copyUriAndLoadIntoImage(data?.data)
                    }

                    // The capture is loaded only if a target URI was created by `takePhoto` or
                    // restored in `onCreate`.
                    PHOTO_TAKE_ACTIVITY_RESULT -> if (capturedMediaUri != null) {
                        onBackgroundThread {
                            loadUriIntoImage(capturedMediaUri?.rotateImageFromUri(registerActivity))
                        }
                    }
                }
            }

            Activity.RESULT_CANCELED -> {
                // Re-enables the buttons that `choosePhoto` or `takePhoto` disabled before
                // launching.
                toggleActions(true)
            }
        }
    }

    private fun showConfirmation() {
        // Animates the swap from the selection panel to the confirmation panel.
        TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.clRegisterPhoto))
        requireView().findViewById<ConstraintLayout>(R.id.clRegisterPhotoSelect).hide()
        requireView().findViewById<ConstraintLayout>(R.id.clRegisterPhotoConfirm).show()
    }

    fun toggleActions(enabled: Boolean) {
        requireView().findViewById<AppCompatButton>(R.id.btnRegisterPhotoFinish).isEnabled = enabled
        requireView().findViewById<AppCompatButton>(R.id.btnRegisterPhotoChooseAnother).isEnabled = enabled
        requireView().findViewById<AppCompatButton>(R.id.btnRegisterPhotoTakeAnother).isEnabled = enabled
    }

    fun choosePhoto() {
        toggleActions(false)

        // The broad type combined with `EXTRA_MIME_TYPES` limits the document picker to images.
        startActivityForResult(Intent().setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
            .setAction(Intent.ACTION_OPEN_DOCUMENT), PHOTO_CHOOSE_ACTIVITY_RESULT)
    }

    fun takePhoto() {
        toggleActions(false)

        onBackgroundThread {
            // The file is created off the main thread, and the intent is started back on the main
            // thread. `EXTRA_OUTPUT` makes the camera write the full image to this provider URI
            // instead of returning a thumbnail.
            capturedMediaUri = createFileWithProviderPath(registerActivity, ProviderPath.CAPTURED, "png").getFileUriWithProvider(registerActivity)

            onMainThread {
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply { putExtra(MediaStore.EXTRA_OUTPUT, capturedMediaUri) },
                    PHOTO_TAKE_ACTIVITY_RESULT)
            }
        }
    }

    private fun completeStep() {
        // The upload happens only for a successfully previewed photo. `completeRegisterFlow` runs
        // either way, so skipping also ends the flow.
        profilePhotoUri?.let { photoUri ->
            getViewModel().uploadPhoto(ProfilePhotoMediaUpload.fromContext(registerActivity, photoUri.toString()))
        }

        getViewModel().completeRegisterFlow()
    }

    private fun copyUriAndLoadIntoImage(data: Uri?) {
        // The picked document is copied into an app file, exposed through the provider and
        // rotated. If any step yields null, the whole chain becomes null and `loadUriIntoImage`
        // resets the UI.
        loadUriIntoImage(data?.copyUriToFile(registerActivity, ProviderPath.COPIED)?.getFileUriWithProvider(registerActivity)?.rotateImageFromUri(registerActivity))
    }

    private fun loadUriIntoImage(uri: Uri?) {
        // A null URI restores the buttons and hides the loading indicators without touching the
        // preview.
        if (uri == null) {
            onMainThread {
                toggleActions(true)
                requireView().findViewById<RoundImageView>(R.id.ivRegisterPhotoOverlay).hide()
                requireView().findViewById<ProgressBar>(R.id.pbRegisterPhoto).hide()
            }
            return
        }
        uri.let {
            onMainThread {
                // The image is resized to 240dp square and center-cropped before it is shown. The
                // gray circle appears until loading ends.
                Picasso.with(context).load(uri)
                    .resize(240.dpToPx, 240.dpToPx)
                    .placeholder(R.drawable.circle_gray)
                    .centerCrop()
                    .into(requireView().findViewById<RoundImageView>(R.id.ivRegisterPhoto), PicassoCallback { success ->
                        if (success) profilePhotoUri = uri

                        // On failure any earlier profilePhotoUri is kept.
                        toggleActions(true)

                        requireView().findViewById<RoundImageView>(R.id.ivRegisterPhotoOverlay).hide()
                        requireView().findViewById<ProgressBar>(R.id.pbRegisterPhoto).hide()
                    })
            }
        }
    }

    companion object {
        // Request codes for the photo picker and camera activities
        private const val PHOTO_CHOOSE_ACTIVITY_RESULT = 4
        /**
         * These codes tell the two launches apart in `onActivityResult`.
         */
        private const val PHOTO_TAKE_ACTIVITY_RESULT = 5
    }
}
