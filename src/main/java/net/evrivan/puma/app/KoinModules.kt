package net.evrivan.puma.app

import net.evrivan.puma.analytics.AnalyticsManager
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaAccountApi
import net.evrivan.puma.api.giraffe.PumaDeviceApi
import net.evrivan.puma.api.giraffe.PumaExternalResourceApi
import net.evrivan.puma.api.giraffe.PumaFeedApi
import net.evrivan.puma.api.giraffe.PumaGameAPI
import net.evrivan.puma.api.giraffe.PumaGrandmaUsageApi
import net.evrivan.puma.api.giraffe.PumaInviteApi
import net.evrivan.puma.api.giraffe.PumaLocationApi
import net.evrivan.puma.api.giraffe.PumaMediaApi
import net.evrivan.puma.api.giraffe.PumaNotificationApi
import net.evrivan.puma.api.giraffe.PumaSessionApi
import net.evrivan.puma.api.giraffe.PumaTrackApi
import net.evrivan.puma.api.giraffe.PumaUserApi
import net.evrivan.puma.api.giraffe.PumaVideocallApi
import net.evrivan.puma.api.giraffe.PumaVideochatApi
import net.evrivan.puma.call.IncomingCallViewModel
import net.evrivan.puma.call.opentok.OpenTokViewModel
import net.evrivan.puma.call.twilio.TwilioViewModel
import net.evrivan.puma.contacts.ContactsViewModel
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.comment.CommentRepository
import net.evrivan.puma.db.contact.ContactRepository
import net.evrivan.puma.db.email.EmailRepository
import net.evrivan.puma.db.externalresource.ExternalResourceRepository
import net.evrivan.puma.db.gamerooms.GameRoomRepository
import net.evrivan.puma.db.media.MediaRepository
import net.evrivan.puma.db.notification.NotificationRepository
import net.evrivan.puma.db.pendingpost.PendingPostRepository
import net.evrivan.puma.db.phone.PhoneRepository
import net.evrivan.puma.db.post.PostRepository
import net.evrivan.puma.db.usage.UsageRepository
import net.evrivan.puma.db.usage.app.UsageAppRepository
import net.evrivan.puma.db.usage.day.UsageDayRepository
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.families.FamiliesViewModel
import net.evrivan.puma.feed.MainFeedViewModel
import net.evrivan.puma.feed.photo.PhotoViewModel
import net.evrivan.puma.feed.post.PostDetailViewModel
import net.evrivan.puma.feed.video.VideoViewModel
import net.evrivan.puma.feedback.FeedbackFormViewModel
import net.evrivan.puma.feedback.VideocallFeedbackViewModel
import net.evrivan.puma.feedback.VideochatFeedbackViewModel
import net.evrivan.puma.invite.register.RegisterViewModel
import net.evrivan.puma.invite.send.InviteContactViewModel
import net.evrivan.puma.login.LoginReceiverViewModel
import net.evrivan.puma.login.LoginViewModel
import net.evrivan.puma.managers.GameRoomManager
import net.evrivan.puma.managers.PendingPostManager
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.managers.PumaAlarmManager
import net.evrivan.puma.managers.PumaDownloadManager
import net.evrivan.puma.managers.PumaNotificationManager
import net.evrivan.puma.managers.VideoCallManager
import net.evrivan.puma.notifications.NotificationsViewModel
import net.evrivan.puma.pendingposts.PendingPostsViewModel
import net.evrivan.puma.profile.ContactProfileViewModel
import net.evrivan.puma.profile.UserProfileViewModel
import net.evrivan.puma.profile.edit.EditProfilePhotoViewModel
import net.evrivan.puma.profile.edit.EditUserViewModel
import net.evrivan.puma.profile.edit.location.EditLocationViewModel
import net.evrivan.puma.profile.info.UserInfoViewModel
import net.evrivan.puma.resources.ResourcesViewModel
import net.evrivan.puma.settings.SettingsViewModel
import net.evrivan.puma.usage.DashboardViewModel
import net.evrivan.puma.usage.UsageViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import unnamed.PumaPlatformApi

/**
 * Koin dependency injection module definitions.
 */

/**
 * Module list for all dependencies.
 */
fun getKoinModules(app: PumaApplication, database: PumaDatabase) = listOf(
    createSingletonModule(app, database),
    createManagerModule(app),
    createApiModule(app),
    createRepositoryModule(app, database),
    createViewModelModule(app)
)

/**
 * Core singletons: the API context and the logout handler.
 */
private fun createSingletonModule(app: PumaApplication, database: PumaDatabase) = module {
    // Koin builds a single on first resolution and returns that instance afterwards, so
    // getApiContext runs at most once through this definition.
    single { ApiContext.getApiContext(app) }
    // The lambda defers the call, so handleLogout runs only when LogoutHandler invokes it, not
    // when Koin builds the handler. It gets the same PumaDatabase instance the repositories use.
    single { LogoutHandler({ app.handleLogout() }, database) }
}

/**
 * Manager singletons for platform services and utilities.
 */
private fun createManagerModule(app: PumaApplication) = module {
    // These are created lazily on the first get, on whatever thread asks first, and then live as
    // long as the Koin container.
    single { PrefsManager(app) }
    single { PumaDownloadManager(app) }
    single { VideoCallManager(app) }
    single { GameRoomManager() }
    single { AnalyticsManager(app) }
    single { PumaNotificationManager(app) }
    single { PumaAlarmManager(app) }
    single { PicassoManager(app) }
    single { PendingPostManager(app) }
}

/**
 * API service definitions.
 */
private fun createApiModule(app: PumaApplication) = module {
    // Each instance() result is wrapped in single, so Koin resolves it once and hands out that
    // object afterwards.
    single { PumaAccountApi.instance() }
    // Unlike its neighbours, this API is obtained with the application as an argument rather than
    // through instance().
    single { PumaDeviceApi.getApi(app) }
    single { PumaFeedApi.instance() }
    single { PumaGameAPI.instance() }
    single { PumaInviteApi.instance() }
    single { PumaMediaApi.instance() }
    single { PumaNotificationApi.instance() }
    single { PumaPlatformApi.getApi() }
    single { PumaSessionApi.instance() }
    single { PumaTrackApi.instance() }
    single { PumaUserApi.instance() }
    single { PumaVideochatApi.instance() }
    single { PumaVideocallApi.instance() }
    single { PumaLocationApi.instance() }
    single { PumaGrandmaUsageApi.instance() }
    single { PumaExternalResourceApi.instance() }
}

/**
 * Repository singletons for data access.
 */
private fun createRepositoryModule(app: PumaApplication, db: PumaDatabase) = module {
    // Every repository receives the db passed to getKoinModules, so they all read and write one
    // database.
    single { CommentRepository(db) }
    single { ContactRepository(db) }
    single { EmailRepository(db) }
    // GameRoomRepository takes db first and MediaRepository takes app first. Because the two types
    // differ, swapping them fails to compile rather than misbehaving.
    single { GameRoomRepository(db, app) }
    single { MediaRepository(app, db) }
    single { NotificationRepository(db) }
    single { PhoneRepository(db) }
    single { PostRepository(db) }
    single { UserRepository(db) }
    single { PendingPostRepository(db) }
    single { UsageRepository(db) }
    single { UsageAppRepository(db) }
    single { UsageDayRepository(db) }
    single { ExternalResourceRepository(db) }
}

/**
 * ViewModel factory definitions.
 */
private fun createViewModelModule(app: PumaApplication) = module {
    // Each viewModel definition yields one instance per ViewModelStoreOwner, kept across
    // configuration changes and cleared with its owner rather than shared app-wide.
    viewModel { MainFeedViewModel() }
    viewModel { NotificationsViewModel() }
    viewModel { ContactsViewModel() }
    viewModel { ContactProfileViewModel() }
    viewModel { PostDetailViewModel() }
    viewModel { PhotoViewModel() }
    viewModel { VideoViewModel() }
    viewModel { RegisterViewModel() }
    viewModel { InviteContactViewModel() }
    viewModel { FeedbackFormViewModel() }
    viewModel { LoginViewModel() }
    viewModel { LoginReceiverViewModel() }
    viewModel { UserProfileViewModel() }
    viewModel { UserInfoViewModel() }
    viewModel { EditProfilePhotoViewModel() }
    viewModel { EditUserViewModel() }
    viewModel { EditLocationViewModel() }
    viewModel { SettingsViewModel() }
    // The application object lives as long as the process, so holding it here keeps no screen
    // alive after it is destroyed.
    viewModel { OpenTokViewModel(app) }
    viewModel { TwilioViewModel(app) }
    viewModel { IncomingCallViewModel() }
    viewModel { PendingPostsViewModel() }
    viewModel { UsageViewModel() }
    viewModel { DashboardViewModel() }
    viewModel { ResourcesViewModel() }
    viewModel { VideochatFeedbackViewModel(app) }
    viewModel { VideocallFeedbackViewModel(app) }
    viewModel { FamiliesViewModel() }
}
