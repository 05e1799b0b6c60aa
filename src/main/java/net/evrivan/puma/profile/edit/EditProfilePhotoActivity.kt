/*
 * Lets the user replace their profile photo with an image picked through the system document
 * picker or taken with the camera, previews it in a round view and uploads it. A button click asks
 * for the needed permission, then launches the picker or camera, and onActivityResult hands the
 * result to a background thread that copies or rotates it before loadUriIntoImage shows it on the
 * main thread. A successful preview stores profilePhotoUri and enables Save, and saveProfilePhoto
 * passes an upload built from that URI to the view model. The view model's photoUploadState then
 * drives buttons, overlay and snackbars, gated by the isDefaultSuccess and isUploadStarter flags.
 */
package net.evrivan.puma.profile.edit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.squareup.picasso.Picasso
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.db.user.UserDetail
import net.evrivan.puma.extensions.copyUriToFile
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.getFileUriWithProvider
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.rotateImageFromUri
import net.evrivan.puma.extensions.show
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.services.ProfilePhotoMediaUpload
import net.evrivan.puma.ui.RoundImageView
import net.evrivan.puma.util.PicassoCallback
import net.evrivan.puma.util.ProviderPath
import net.evrivan.puma.util.createFileWithProviderPath
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.onBackgroundThread
import net.evrivan.puma.util.onMainThread
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edit/add a photo for the user profile.
 */
class EditProfilePhotoActivity : BaseActivity() {

    private val viewModel: EditProfilePhotoViewModel by viewModel()
    private val picassoManager: PicassoManager by inject()

    // Region field - Internal state
    var profilePhotoUri: Uri? = null
    /**
     * Target file URI the camera writes into; it is saved in the instance state so that request
     * code 5 can still find the photo if the activity is recreated while the camera app is open.
     */
    private var capturedMediaUri: Uri? = null
    //endregion

    // ignore the upload success state until an upload has been started
    private var isDefaultSuccess = true

    // set when the user clicked save
    private var isUploadStarter = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on a first launch, so a camera result without a restored URI is ignored in
        // onActivityResult.
        capturedMediaUri = savedInstanceState?.getParcelable("capturedMediaUri")

        // COMPOSE: Setup the view/
        setContentView(R.layout.activity_edit_profile_photo)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // COMPOSE: Setup observers between views and view models
        viewModel.user.observe(DataObserver(lifecycle, ::onUserChanged))
        viewModel.userState.observe(DataObserver(lifecycle, ::onUserStateChanged))
        viewModel.photoUploadState.observe(DataObserver(lifecycle, ::onPhotoUploadStateChanged), true)

        // COMPOSE: Setup click listeners
        findViewById<AppCompatButton>(R.id.btnEditProfilePhotoChoose).setOnClickListener {
            checkReadStoragePermission()
        }
        findViewById<AppCompatButton>(R.id.btnEditProfilePhotoTake).setOnClickListener {
            checkCameraPermission()
        }
        findViewById<AppCompatButton>(R.id.btnEditProfilePhotoSave).setOnClickListener {
            saveProfilePhoto()
        }

        // Called only after every observer is attached, so the results of the load reach
        // onUserChanged and onUserStateChanged.
        viewModel.initialLoad()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("capturedMediaUri", capturedMediaUri)
    }

    /**
     * Code 4 comes from choosePhoto and code 5 from takePhoto; any other request code falls
     * through without effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            4 -> {
                // The picker returns the chosen document in data.data; a cancel or empty result
                // leaves the current preview and Save state as they were.
                if (resultCode == Activity.RESULT_OK && data?.data != null) {
                    // prepare UI
                    findViewById<RoundImageView>(R.id.ivEditProfilePhotoOverlay).show()
                    findViewById<ProgressBar>(R.id.pbEditProfilePhoto).show()

                    onBackgroundThread {
                        copyUriAndLoadIntoImage(data.data)
                    }
                }
            }

            5 -> {
                // The camera writes into the EXTRA_OUTPUT URI, so the check uses capturedMediaUri
                // rather than the returned intent.
                if (resultCode == Activity.RESULT_OK && capturedMediaUri != null) {
                    // prepare UI
                    findViewById<RoundImageView>(R.id.ivEditProfilePhotoOverlay).show()
                    findViewById<ProgressBar>(R.id.pbEditProfilePhoto).show()

                    onBackgroundThread {
                        loadUriIntoImage(capturedMediaUri?.rotateImageFromUri(this))
                    }
                }
            }
        }
    }

    private fun onUserChanged(user: UserDetail?) {
        if (user == null) {
            return
        }

        // The stored photo is fetched by the user's media key with the "480s.jpg" variant and
        // fitted to a 240dp square, the same size used for local previews.
        picassoManager.loadMediaKey(user.user.mediaKey, "480s.jpg")
            .resize(240.dpToPx, 240.dpToPx)
            .placeholder(R.drawable.circle_gray)
            .centerCrop()
            .into(findViewById<RoundImageView>(R.id.ivEditProfilePhoto))
    }

    private fun onUserStateChanged(state: DataState) {
        if (state is DataState.Success) {
            // While an upload is loading, a user refresh must not remove the spinner that the
            // upload state still owns.
            if (!viewModel.photoUploadState.isLoading()) {
                // hide loading
                findViewById<RoundImageView>(R.id.ivEditProfilePhotoOverlay).hide()
                findViewById<ProgressBar>(R.id.pbEditProfilePhoto).hide()
            }
        } else if (state is DataState.Error) {
            showErrorSnackbar(
                findViewById<CoordinatorLayout>(R.id.clEditProfilePhotoRoot),
                getString(state.messageRes)
            )
        }
    }

    private fun onPhotoUploadStateChanged(state: DataState) {
        if (state is DataState.Loading) {
            // disable buttons
            findViewById<AppCompatButton>(R.id.btnEditProfilePhotoChoose).isEnabled = false
            findViewById<AppCompatButton>(R.id.btnEditProfilePhotoTake).isEnabled = false
            findViewById<AppCompatButton>(R.id.btnEditProfilePhotoSave).isEnabled = false

            // show loading
            findViewById<RoundImageView>(R.id.ivEditProfilePhotoOverlay).show()
            findViewById<ProgressBar>(R.id.pbEditProfilePhoto).show()

            // From here on, a Success from photoUploadState is treated as the end of a real
            // upload.
            isDefaultSuccess = false
            showNeutralSnackbar(findViewById<CoordinatorLayout>(R.id.clEditProfilePhotoRoot),
                getString(R.string.profile_photo_uploading))
        } else if (state is DataState.Success) {
            if (isDefaultSuccess) {
                return
            }

            // enable buttons
            findViewById<AppCompatButton>(R.id.btnEditProfilePhotoChoose).isEnabled = true
            findViewById<AppCompatButton>(R.id.btnEditProfilePhotoTake).isEnabled = true
            // leave save button disabled after first upload.

            if (!isUploadStarter) {
                // refresh user from remote
                viewModel.refreshUser(cache = false, syncWithApi = true)
            } else {
                // hide loading
                findViewById<RoundImageView>(R.id.ivEditProfilePhotoOverlay).hide()
                // Only when Save was clicked in this instance; otherwise the overlay stays until
                // the user refresh above reports Success to onUserStateChanged.
                findViewById<ProgressBar>(R.id.pbEditProfilePhoto).hide()
            }

            // Tells the calling screen the photo changed; set on every handled upload Success,
            // whichever branch ran above.
            setResult(104)
        } else if (state is DataState.Error) {
            // enable buttons
            findViewById<AppCompatButton>(R.id.btnEditProfilePhotoChoose).isEnabled = true
            findViewById<AppCompatButton>(R.id.btnEditProfilePhotoTake).isEnabled = true
            // opt to leave save button disabled after first upload.

            // hide loading
            findViewById<RoundImageView>(R.id.ivEditProfilePhotoOverlay).hide()
            findViewById<ProgressBar>(R.id.pbEditProfilePhoto).hide()

            showErrorSnackbar(
                findViewById<CoordinatorLayout>(R.id.clEditProfilePhotoRoot),
                getString(state.messageRes)
            )
        }
    }

    private fun checkReadStoragePermission() {
        // On API 33 (TIRAMISU) and later, READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE for
        // reading images.
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        requestPermission(
            permissions,
            rationaleMessage = getString(R.string.permission_explanation_read_storage_profile)
        ) {
            // A denied permission does nothing; Save keeps its current state because choosePhoto
            // never runs.
            if (it) {
                choosePhoto()
            }
        }
    }

    private fun checkCameraPermission() {
        val permissions = arrayOf(Manifest.permission.CAMERA)

        requestPermission(
            permissions,
            rationaleMessage = getString(R.string.permission_explanation_camera_profile)
        ) {
            if (it) {
                takePhoto()
            }
        }
    }

    private fun choosePhoto() {
        // don't allow saving until complete
        findViewById<AppCompatButton>(R.id.btnEditProfilePhotoSave).isEnabled = false

        val intent = Intent().setType("*/*").putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf("image/*")
        ).setAction(Intent.ACTION_OPEN_DOCUMENT)

        startActivityForResult(intent, 4)
    }

    private fun takePhoto() {
        // don't allow saving until complete
        findViewById<AppCompatButton>(R.id.btnEditProfilePhotoSave).isEnabled = false

        onBackgroundThread {
            // Creates an empty png file under the CAPTURED provider path and turns it into a
            // provider URI the camera app can write to; this disk work is why it runs on a
            // background thread.
            capturedMediaUri = createFileWithProviderPath(this, ProviderPath.CAPTURED, "png")
                .getFileUriWithProvider(this)

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedMediaUri)

            startActivityForResult(intent, 5)
        }
    }

    private fun saveProfilePhoto() {
        // Set before the upload starts so that its Success hides the overlay directly instead of
        // refreshing the user.
        isUploadStarter = true
        onBackgroundThread {
            // Save is enabled by loadUriIntoImage only when a preview loaded, at the same moment
            // profilePhotoUri is set, so the upload uses the image last shown.
            val upload = ProfilePhotoMediaUpload.fromContext(this, profilePhotoUri.toString())
            viewModel.uploadPhoto(upload)
        }
    }

    private fun copyUriAndLoadIntoImage(uri: Uri?) {
        // The picked document is copied to a local file under COPIED, turned into a provider URI
        // and rotated; if any step yields null, loadUriIntoImage receives null and only clears the
        // overlay.
        val destinationUri = uri?.copyUriToFile(this, ProviderPath.COPIED)
            ?.getFileUriWithProvider(this)
            ?.rotateImageFromUri(this)
        loadUriIntoImage(destinationUri)
    }

    private fun loadUriIntoImage(uri: Uri?) {
        if (uri == null) {
            // Nothing to show, so the loading overlay goes as after a failed load.
            onMainThread {
                findViewById<RoundImageView>(R.id.ivEditProfilePhotoOverlay).hide()
                findViewById<ProgressBar>(R.id.pbEditProfilePhoto).hide()
            }
            return
        }
        onMainThread {
            // Picasso's into must be called on the main thread, which is why the whole load is
            // posted there.
            Picasso.with(this)
                .load(uri)
                .resize(240.dpToPx, 240.dpToPx)
                .placeholder(R.drawable.circle_gray)
                .centerCrop()
                .into(
                    findViewById<RoundImageView>(R.id.ivEditProfilePhoto),
                    PicassoCallback { success ->
                        if (success) {
                            // A failed load keeps the previous profilePhotoUri, so a later Save
                            // would still upload the last image that did load.
                            profilePhotoUri = uri
                        }

                        // Save follows the load result: enabled after success, left disabled after
                        // failure, since choosePhoto and takePhoto disabled it.
                        findViewById<AppCompatButton>(R.id.btnEditProfilePhotoSave).isEnabled =
                            success
                        findViewById<RoundImageView>(R.id.ivEditProfilePhotoOverlay).hide()
                        findViewById<ProgressBar>(R.id.pbEditProfilePhoto).hide()
                    })
        }
    }
}
