/*
 * Shows the current user's profile: name, optional birthday, gender and location rows, a contact
 * card backed by ContactInfoAdapter, and a profile image. onCreate wires the adapter and
 * subscribes to the view model's user and state observables, then calls initialLoad. Each user
 * update flows into onUserChanged, and error states raise a snackbar. When the edit screen reports
 * a save, the user is reloaded and the same result code is passed on to this activity's caller.
 */
package net.evrivan.puma.profile.info

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_user_info.*
import net.evrivan.cobra.giraffe.enums.Gender
import net.evrivan.puma.BaseActivity
import net.evrivan.puma.R
import net.evrivan.puma.db.user.UserDetail
import net.evrivan.puma.extensions.dpToPx
import net.evrivan.puma.extensions.format
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.extensions.show
import net.evrivan.puma.extensions.toLocalizedString
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.startEditUserActivity
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserInfoActivity : BaseActivity() {

    companion object {
        /**
         * Matched against requestCode in onActivityResult.
         */
        private const val EDIT_USER_REQUEST = 7
        // Result code returned once the user has been saved in the edit screen
        private const val RESULT_USER_SAVED = 103
    }

    private val viewModel: UserInfoViewModel by viewModel()

    private val picassoManager: PicassoManager by inject()

    private lateinit var adapter: ContactInfoAdapter

    @Suppress("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_info)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = ContactInfoAdapter()
        rvUserInfo.adapter = adapter
        rvUserInfo.layoutManager = LinearLayoutManager(this)

        // Both observers are registered before initialLoad starts the request.
        viewModel.user.observe(DataObserver(lifecycle, ::onUserChanged), loadExistingData)
        viewModel.userState.observe(DataObserver(lifecycle, { onUserStateChanged(it) }))

        viewModel.initialLoad()

        btnUserInfoEdit.setOnClickListener { startEditUserActivity() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result, including a cancel, leaves the shown data untouched.
        if (requestCode == EDIT_USER_REQUEST && resultCode == RESULT_USER_SAVED) {
            // Uses refreshUser's defaults: a cache read without API sync.
            viewModel.refreshUser()
            // Passes the save on, so whatever started this screen also gets RESULT_USER_SAVED.
            setResult(RESULT_USER_SAVED)
        }
    }

    private fun onUserChanged(user: UserDetail?) {
        // A null user leaves the previously shown values in place.
        if (user == null) return

        lcFirstName.text = user.user.firstName
        lcLastName.text = user.user.lastName

        if (user.user.birthday == null) {
            lcBirthday.hide()
        } else {
            lcBirthday.text = user.user.birthday!!.format(this)
            lcBirthday.show()
        }

        if (user.user.gender == Gender.UNKNOWN) {
            lcGender.hide()
        } else {
            lcGender.text = user.user.gender.toLocalizedString(this)
            lcGender.show()
        }

        // The gender divider only separates gender from location, so it follows whether location
        // is present.
        if (user.user.location == null) {
            lcLocation.hide()
            lcGender.showDivider = false
        } else {
            lcLocation.show()
            lcGender.showDivider = true
            lcLocation.text = user.user.location?.display
        }

        // Each row shows a divider only when some row below it is visible. These checks read
        // visibility, so they must run after the hide and show calls above. Example: no birthday,
        // UNKNOWN gender and a set location leave only lcLocation visible, so lcLastName keeps its
        // divider.
        lcLastName.showDivider = (
            lcBirthday.visibility != View.GONE ||
            lcGender.visibility != View.GONE ||
            lcLocation.visibility != View.GONE
        )

        lcBirthday.showDivider = (lcGender.visibility != View.GONE || lcLocation.visibility != View.GONE)

        // The whole card is hidden, not only the list, when there are no emails or phones.
        if (user.emails.size + user.phones.size > 0) cvUserInfoContact.show()
        else cvUserInfoContact.hide()

        adapter.setList(user.emails, user.phones)

        // The image is resized to 112dp square in pixels and center-cropped. circle_gray shows
        // until the image is loaded.
        picassoManager.loadMediaKey(user.user.mediaKey, "480s.jpg")
            .resize(112.dpToPx, 112.dpToPx)
            .placeholder(R.drawable.circle_gray)
            .centerCrop()
            .into(ivUserInfoImage)
    }

    /**
     * Only errors reach the UI. Loading and Success change nothing here.
     */
    private fun onUserStateChanged(dataState: DataState) {
        if (dataState is DataState.Error) {
            showErrorSnackbar(clUserInfoRoot, getString(dataState.messageRes))
        }
    }
}
