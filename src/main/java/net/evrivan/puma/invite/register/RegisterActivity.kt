/*
 * Runs the registration flow as a stack of step fragments: a name step first, then an info step,
 * then a photo step once registration succeeds. Intent extras prefill the shared view model before
 * the first step is shown. The view model drives step changes through the onNameStepComplete and
 * onRegisterFlowComplete callbacks and through the observed registerState. Each step is added over
 * the previous one in one container and pushed onto the back stack, so back navigation pops steps
 * in order.
 */
package net.evrivan.puma.invite.register

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.coordinatorlayout.widget.CoordinatorLayout
import net.evrivan.cobra.giraffe.enums.Gender
import net.evrivan.cobra.models.Birthday
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.startMainActivity
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterActivity : BaseActivity() {

    private val logTag = "RegisterActivity"

    private val viewModel: RegisterViewModel by viewModel()

    /**
     * Set to the last step added through addFragment, or found in the container after recreation.
     * onBackPressed checks it to decide whether back closes the activity.
     */
    private var currentFragment: BaseRegisterFragment? = null
    /**
     * Kept so that registration state changes can toggle this step's continue button. It is null
     * until the name step completes.
     */
    private var infoFragment: RegisterInfoFragment? = null

    /**
     * Intent extra keys read by setValuesFromIntent. The birthday extra must be a string
     * DateTime.parse accepts, and the gender extra goes through Gender.fromStringOrNull.
     */
    companion object {
        const val EXTRA_FIRST_NAME = "extra_first_name"
        const val EXTRA_LAST_NAME = "extra_last_name"
        const val EXTRA_GENDER = "extra_gender"
        const val EXTRA_BIRTHDAY = "extra_birthday"
        const val EXTRA_EMAIL = "extra_email"
        const val EXTRA_LANGUAGE = "extra_language"
        const val EXTRA_PHONE = "extra_phone"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        // Each register state drives a different UI step: loading toggles the button, success
        // pushes the photo step, and error shows a snackbar.
        viewModel.registerState.observe(DataObserver(lifecycle, { onRegisterStateChanged(it) }))
        viewModel.onNameStepComplete = {
            showInfoFragment()
        }
        // The task flags clear the registration screens, so back from the main screen does not
        // return here.
        viewModel.onRegisterFlowComplete = {
            startMainActivity(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            finish()
        }

        setValuesFromIntent()
        // Only a fresh start adds the first step. After recreation the fragment manager restores
        // the back stack, and adding again would stack a duplicate name step.
        if (savedInstanceState == null) {
            addFragment(RegisterNameFragment())
        } else {
            // The steps were restored by super.onCreate; pick up the ones this activity tracks.
            currentFragment = supportFragmentManager.findFragmentById(R.id.flRegisterContent) as? BaseRegisterFragment
            // lastOrNull takes the most recently added info step if more than one exists.
            infoFragment = supportFragmentManager.fragments.filterIsInstance<RegisterInfoFragment>().lastOrNull()
        }
    }

    override fun onBackPressed() {
        // The photo step is only pushed after registration succeeded, so back leaves the flow
        // instead of returning to the info step.
        if (currentFragment is RegisterPhotoFragment) {
            finish()
        } else {
            removeTopFragment()
        }
    }

    /**
     * Checks if READ_EXTERNAL_STORAGE / READ_MEDIA_IMAGES permission is granted for accessing
     * photos from phone. The callback is only invoked if the permission was granted.
     *
     * @param onSuccess Success callback.
     */
    fun checkReadStoragePermission(onSuccess: () -> Unit) {
        // From API 33 (TIRAMISU), photo access uses READ_MEDIA_IMAGES. Older versions use
        // READ_EXTERNAL_STORAGE.
        val permissionRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        requestPermission(
            permissionRequest, getString(R.string.permission_explanation_read_storage_profile)
        ) { granted ->
            if (granted) {
                onSuccess.invoke()
            }
        }
    }

    /**
     * Checks if camera permission is granted for taking a photo for profile. The callback is only
     * invoked if the permission was granted.
     *
     * @param onSuccess Success callback.
     */
    fun checkCameraPermission(onSuccess: () -> Unit) {
        val permissionRequest = arrayOf(Manifest.permission.CAMERA)

        requestPermission(
            permissionRequest, getString(R.string.permission_explanation_camera_profile)
        ) { granted ->
            if (granted) {
                onSuccess.invoke()
            }
        }
    }

    private fun addFragment(newFragment: BaseRegisterFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // Slide animations apply only when a step is already showing, so the first step appears
        // without one. The last two animations play when the step is popped.
        if (supportFragmentManager.fragments.size > 0) {
            transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
        transaction
            .add(R.id.flRegisterContent, newFragment)
            .addToBackStack(newFragment::class.java.simpleName).commit()

        currentFragment = newFragment
    }

    private fun removeTopFragment() {
        // With one entry left (the first step), popping would leave an empty container, so the
        // activity finishes instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    private fun onRegisterStateChanged(state: DataState) {
        if (state is DataState.Loading) {
            Log.d(logTag, "Register state loading")
            // The view check matters because toggleLoadingButton calls requireView, which throws
            // when the fragment has no view.
            infoFragment?.takeIf { it.view != null }?.toggleLoadingButton(true)
        } else if (state is DataState.Success) {
            Log.d(logTag, "Register state success")
            // Registration complete, go to photo step
            addFragment(RegisterPhotoFragment())
            infoFragment?.takeIf { it.view != null }?.toggleLoadingButton(false)
        } else if (state is DataState.Error) {
            Log.d(logTag, "Register state error")
            infoFragment?.takeIf { it.view != null }?.toggleLoadingButton(false)
            showErrorSnackbar(
                findViewById<CoordinatorLayout>(R.id.clRegisterRoot),
                getString(state.messageRes)
            )
        }
    }

    private fun showInfoFragment() {
        // Each completed name step creates a new info fragment and replaces the tracked reference.
        infoFragment = RegisterInfoFragment()
        addFragment(infoFragment!!)
    }

    private fun setValuesFromIntent() {
        viewModel.firstName = intent.getStringExtra(EXTRA_FIRST_NAME) ?: ""
        viewModel.lastName = intent.getStringExtra(EXTRA_LAST_NAME) ?: ""
        viewModel.email = intent.getStringExtra(EXTRA_EMAIL) ?: ""
        // The phone stays null when the extra is absent, unlike the names and email, which default
        // to empty strings.
        viewModel.phoneNumber = intent.getStringExtra(EXTRA_PHONE)

        // Without the extra, the view model keeps its current gender.
        if (intent.hasExtra(EXTRA_GENDER)) {
            val genderStr = intent.getStringExtra(EXTRA_GENDER)
            viewModel.gender = Gender.fromStringOrNull(genderStr)
        }
        if (intent.hasExtra(EXTRA_BIRTHDAY)) {
            // Only the date fields are kept. For example, "1990-05-17" parses to midnight and
            // gives Birthday(1990, 5, 17), with Joda months starting at 1.
            val jodaBirthday = DateTime.parse(intent.getStringExtra(EXTRA_BIRTHDAY))
            viewModel.birthday = Birthday(
                jodaBirthday.year,
                jodaBirthday.monthOfYear,
                jodaBirthday.dayOfMonth
            )
        }
    }

}
