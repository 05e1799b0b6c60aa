/*
 * Shows the signed-in user's own profile, with their name, photo and post feed, plus menu entries
 * for user info and settings. onCreate registers observers on the view model's user, posts and
 * their two states, then calls initialLoad with the current user's id. Because the observers are
 * registered first, they are in place before the first request reports. User data fills the title,
 * name and image, while user errors appear as a snackbar. The feed view model the base class works
 * with is this same user view model, returned through the viewModel override.
 */
package net.evrivan.puma.profile

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import net.evrivan.puma.R
import net.evrivan.puma.db.user.UserDetail
import net.evrivan.puma.extensions.hide
import net.evrivan.puma.feed.FeedViewModel
import net.evrivan.puma.startSettingsActivity
import net.evrivan.puma.startUserInfoActivity
import net.evrivan.puma.util.observer.DataObserver
import net.evrivan.puma.util.observer.DataState
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserProfileActivity : ProfileActivity() {

    override var userId: Long = 0
    override var emptyStateMessage: String? = null
    private val userViewModel: UserProfileViewModel by viewModel()

    /**
     * The base class gets the same instance as userViewModel through this override.
     */
    override val viewModel: FeedViewModel
        get() = userViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.tbProfile))

        hideLocalTime()

        // Falls back to 0 when prefsManager holds no current user; this id is passed to
        // initialLoad for the posts request.
        userId = prefsManager.currentUser?.id ?: 0L
        emptyStateMessage = getString(R.string.profile_empty_user)

        userViewModel.user.observe(DataObserver(this.lifecycle, this::onUserChanged), loadExistingData)
        userViewModel.userState.observe(DataObserver(this.lifecycle, this::onUserStateChanged))

        userViewModel.posts.observe(DataObserver(this.lifecycle, this::onPostsChanged), loadExistingData)
        userViewModel.postsState.observe(DataObserver(this.lifecycle, this::onPostsStateChanged))

        userViewModel.initialLoad(userId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the pair of request code 7 and result 103 is handled here. The result is passed on
        // to this activity's caller, and the user is fetched again without cached data.
        if (requestCode == 7 && resultCode == 103) {
            setResult(103)
            userViewModel.refreshUser()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_profile, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_user_info -> {
                startUserInfoActivity()
            }
            R.id.action_settings -> {
                startSettingsActivity()
            }
        }
        // Returns true for every item, including ids not matched above.
        return true
    }

    private fun onUserChanged(userDetail: UserDetail?) {
        // A null value is ignored and leaves the views as they are.
        if (userDetail == null) return

        val user = userDetail.user
        // The same formatted first-and-last-name string fills both the toolbar title and the name
        // field.
        val title = getString(R.string.first_last, user.firstName, user.lastName)
        findViewById<AppCompatTextView>(R.id.tvProfileTitle).text = title
        findViewById<AppCompatTextView>(R.id.tvProfileName).text = title

        // The weather location and icon are hidden every time user data arrives on this screen.
        findViewById<AppCompatTextView>(R.id.tvProfileWeatherLocation).hide()
        findViewById<AppCompatImageView>(R.id.ivProfileWeather).hide()

        picassoManager.loadMediaKey(user.mediaKey, "480s.jpg")
                .placeholder(R.color.gray)
                .fit()
                .centerCrop()
                .into(findViewById<AppCompatImageView>(R.id.ivProfileImage))
    }

    /**
     * Only Error states produce feedback, a snackbar with the resolved message; Loading, Success
     * and null states are ignored.
     */
    private fun onUserStateChanged(state: DataState?) =
            when (state) {
                is DataState.Error -> {
                    val message = getString(state.messageRes)
                    showErrorSnackbar(findViewById<CoordinatorLayout>(R.id.clProfileRoot), message)
                }
                else ->
                    Unit
            }
}
