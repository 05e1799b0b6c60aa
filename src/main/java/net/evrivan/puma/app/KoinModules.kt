package net.evrivan.puma.app

import net.evrivan.puma.db.PumaDatabase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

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
    // ApiContextFactory runs at most once through this definition.
    single(definition = ApiContextFactory(app))
    // The handler gets the same PumaDatabase instance the repositories use.
    single(definition = LogoutHandlerFactory(app, database))
}

/**
 * Manager singletons for platform services and utilities.
 */
private fun createManagerModule(app: PumaApplication) = module {
    // These are created lazily on the first get, on whatever thread asks first, and then live as
    // long as the Koin container.
    single(definition = PrefsManagerDefinition(app))
    single(definition = PumaDownloadManagerDefinition(app))
    single(definition = VideoCallManagerDefinition(app))
    single(definition = GameRoomManagerDefinition)
    single(definition = AnalyticsManagerDefinition(app))
    single(definition = PumaNotificationManagerDefinition(app))
    single(definition = PumaAlarmManagerDefinition(app))
    single(definition = PicassoManagerDefinition(app))
    single(definition = PendingPostManagerDefinition(app))
}

/**
 * API service definitions.
 */
private fun createApiModule(app: PumaApplication) = module {
    // Each factory result is wrapped in single, so Koin resolves it once and hands out that
    // object afterwards.
    single(definition = AccountApiFactory)
    // Unlike its neighbours, this API's factory is built with the application as an argument.
    single(definition = DeviceApiFactory(app))
    single(definition = FeedApiFactory)
    single(definition = GameApiFactory)
    single(definition = InviteApiFactory)
    single(definition = MediaApiFactory)
    single(definition = NotificationApiFactory)
    single(definition = PlatformApiFactory)
    single(definition = PumaSessionApiDefinition)
    single(definition = TrackApiFactory)
    single(definition = UserApiFactory)
    single(definition = VideochatApiFactory)
    single(definition = VideocallApiFactory)
    single(definition = LocationApiFactory)
    single(definition = GrandmaUsageApiFactory)
    single(definition = ExternalResourceApiFactory)
}

/**
 * Repository singletons for data access.
 */
private fun createRepositoryModule(app: PumaApplication, db: PumaDatabase) = module {
    // Every repository receives the db passed to getKoinModules, so they all read and write one
    // database.
    single(definition = CommentRepositoryDefinition(db))
    single(definition = ContactRepositoryDefinition(db))
    single(definition = EmailRepositoryFactory(db))
    // GameRoomRepository takes db first and MediaRepository takes app first. Because the two types
    // differ, swapping them fails to compile rather than misbehaving.
    single(definition = GameRoomRepositoryFactory(db, app))
    single(definition = MediaRepositoryFactory(app, db))
    single(definition = NotificationRepositoryFactory(db))
    single(definition = PhoneRepositoryFactory(db))
    single(definition = PostRepositoryFactory(db))
    single(definition = UserRepositoryFactory(db))
    single(definition = PendingPostRepositoryDefinition(db))
    single(definition = UsageRepositoryDefinition(db))
    single(definition = UsageAppRepositoryDefinition(db))
    single(definition = UsageDayRepositoryDefinition(db))
    single(definition = ExternalResourceRepositoryDefinition(db))
}

/**
 * ViewModel factory definitions.
 */
private fun createViewModelModule(app: PumaApplication) = module {
    // Each viewModel definition yields one instance per ViewModelStoreOwner, kept across
    // configuration changes and cleared with its owner rather than shared app-wide.
    viewModel(definition = MainFeedViewModelFactory)
    viewModel(definition = NotificationsViewModelDefinition)
    viewModel(definition = ContactsViewModelDefinition)
    viewModel(definition = ContactProfileViewModelDefinition)
    viewModel(definition = PostDetailViewModelDefinition)
    viewModel(definition = PhotoViewModelDefinition)
    viewModel(definition = VideoViewModelDefinition)
    viewModel(definition = RegisterViewModelDefinition)
    viewModel(definition = InviteContactViewModelDefinition)
    viewModel(definition = FeedbackFormViewModelFactory)
    viewModel(definition = LoginViewModelFactory)
    viewModel(definition = LoginReceiverViewModelFactory)
    viewModel(definition = UserProfileViewModelDefinition)
    viewModel(definition = UserInfoViewModelDefinition)
    viewModel(definition = EditProfilePhotoViewModelDefinition)
    viewModel(definition = EditUserViewModelDefinition)
    viewModel(definition = EditLocationViewModelDefinition)
    viewModel(definition = SettingsViewModelDefinition)
    // The application object lives as long as the process, so holding it here keeps no screen
    // alive after it is destroyed.
    viewModel(definition = OpenTokViewModelDefinition(app))
    viewModel(definition = TwilioViewModelDefinition(app))
    viewModel(definition = IncomingCallViewModelDefinition)
    viewModel(definition = PendingPostsViewModelDefinition)
    viewModel(definition = UsageViewModelDefinition)
    viewModel(definition = DashboardViewModelDefinition)
    viewModel(definition = ResourcesViewModelDefinition)
    viewModel(definition = VideochatFeedbackViewModelDefinition(app))
    viewModel(definition = VideocallFeedbackViewModelDefinition(app))
    viewModel(definition = FamiliesViewModelDefinition)
}
