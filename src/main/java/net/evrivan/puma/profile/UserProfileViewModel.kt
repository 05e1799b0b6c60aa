/*
 * Loads the signed-in user's details and their posts for the user profile screen. initialLoad does
 * its work only on the first call for each view model. That call starts a current-user request
 * that may use cached data, and a posts request from the current time for the given id.
 * refreshUser repeats the user request without cached data. Every repository callback passes
 * through onUserRequestStatusChanged, which fills user and tracks the request phase in userState.
 */
package net.evrivan.puma.profile

import android.util.Log
import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.db.user.UserDetail
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.feed.FeedViewModel
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import net.evrivan.puma.util.observer.ObservableItem
import org.joda.time.DateTime

class UserProfileViewModel(
        private val userRepository: UserRepository,
        postRepository: PostRepository,
        analyticsManager: AnalyticsManager) : FeedViewModel(postRepository, analyticsManager) {

    private val logTag = "UserProfileViewModel"

    val user = ObservableItem<UserDetail>()
    val userState = ObservableDataState()

    override fun initialLoad(id: Long?) {
        if (isInitialLoad) {
            isInitialLoad = false
            startNewUserRequest()
            // The id, which may be null, goes only to the posts request; the user request always
            // asks for the current user.
            startNewPostsRequest(DateTime.now(), false, id)
        }
    }

    fun refreshUser() {
        startNewUserRequest(false)
    }

    private fun startNewUserRequest(useCache: Boolean = true) {
        // A new request is skipped while userState reports loading, so a refresh during an ongoing
        // load is dropped rather than queued.
        if (!userState.isLoading()) {
            userRepository.requestCurrentUser(DataRequest(getLocalData = useCache) { onUserRequestStatusChanged(it) })
        }
    }

    private fun onUserRequestStatusChanged(dataStatus: DataRequest.Status<UserDetail>) {
        when (dataStatus) {
            is DataRequest.Status.Loading -> {
                Log.d(logTag, "onUserRequestStatusChanged: Loading")
                userState.update(DataState.Loading())
            }
            is DataRequest.Status.Partial -> {
                Log.d(logTag, "onUserRequestStatusChanged: Partial")
                // userState is not changed here; only Success or Error moves it out of the loading
                // phase, while observers of user already get this data.
                user.update(dataStatus.data)
            }
            is DataRequest.Status.Success -> {
                Log.d(logTag, "onUserRequestStatusChanged: Success")
                user.update(dataStatus.data)
                userState.update(DataState.Success())
            }
            is DataRequest.Status.Error -> {
                Log.d(logTag, "onUserRequestStatusChanged: Error")
                userState.update(DataState.Error(dataStatus.messageRes))
            }
        }
    }
}
