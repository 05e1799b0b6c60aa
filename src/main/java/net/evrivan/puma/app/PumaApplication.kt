package net.evrivan.puma.app

import android.app.Application
import android.content.ComponentCallbacks2
import android.os.StrictMode
import android.util.Log
import net.evrivan.puma.api.ApiContext
import net.evrivan.puma.api.giraffe.PumaDeviceApi
import net.evrivan.puma.db.DataRequest
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.user.UserRepository
import net.evrivan.puma.extensions.isLocalBuild
import net.evrivan.puma.managers.PicassoManager
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.managers.PumaNotificationManager
import net.evrivan.puma.managers.VideoCallManager
import org.acra.ACRA
import org.acra.ReportField
import org.acra.config.ConfigurationBuilder
import org.acra.sender.HttpSender
import org.joda.time.DateTime
import org.koin.android.ext.android.getKoin
import org.koin.core.context.startKoin

/**
 * PumaApplication
 *
 * Global application class
 *
 * The application class is instantiated on app launch and is
 * globally accessible throughout the lifecycle.
 */
class PumaApplication : Application() {

    /**
     * lateinit because the ACRA sender process returns from onCreate before this is assigned; it
     * stays unset in that process.
     */
    private lateinit var database: PumaDatabase

    /**
     * Is the app visible
     *
     * This boolean tracks if the application is currently
     * visible (in the foreground) or not.
     */
    var isVisible = false

    override fun onCreate() {
        super.onCreate()

        // ACRA is set up before anything else so failures in the rest of onCreate are reported,
        // and so the sender process, which returns just below, still has its configuration.
        configureACRA()

        // Don't continue initializing in the ACRA sender service process
        if (ACRA.isACRASenderServiceProcess()) return

        database = PumaDatabase(this).apply {
            // These callbacks run inside migrateIfNeeded, which is called after startKoin, so Koin
            // lookups here and in the lazy prefsManager resolve.
            onMigrationCompleted = { currentUser ->
                prefsManager.currentUser = currentUser
            }
            onMigrationFailed = {
                // Force the user to log out if the migration fails
                getKoin().get<LogoutHandler>().logout()
            }
        }

        // Setup DI
        startKoin {
            // The database built above is handed to the modules, so the instance that migrates is
            // the one injected.
            modules(getKoinModules(this@PumaApplication, database))
        }

        // Migrate the database if necessary
        database.migrateIfNeeded(this)


        // Access these classes, and the body gets executed and they get lazily initialized
        // We use them in a purely objective way, they are just singletons that we will use to manage
        getKoin().get<PicassoManager>()
        // Both results are discarded; they are resolved only so their construction runs at
        // startup.
        getKoin().get<PumaNotificationManager>()

        // The result is discarded; the call is made only to initialise Joda-Time during startup.
        DateTime.now()

        // Set up our API session
        setApiSession()

        // Register the device
        registerDevice()

        // Kept after setApiSession so a restored session is already in place when the user request
        // is made.
        updateCurrentUser()

        // Enabled last, so disk and network work done earlier in onCreate is not flagged.
        configureStrictMode()
    }

    /**
     * Resolved once from Koin on first access from any thread; it must not be read before
     * startKoin has run.
     */
    val videoCallManager : VideoCallManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<VideoCallManager>()
    }

    /**
     * Reading this before startKoin would fail, which is why setApiSession and updateCurrentUser
     * run only after it.
     */
    private val prefsManager: PrefsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PrefsManager>()
    }

    /**
     * Register the device with our servers
     */
    private fun registerDevice()
    {
        Log.d(logTag, "Registering device")
        getKoin().get<PumaDeviceApi>().register().run(null)
    }

    /**
     * Set the API session
     *
     * Sets the API user context session if one exists in the prefs
     */
    private fun setApiSession()
    {
        // An empty saved session counts as none, and the user context is left as it is.
        if (prefsManager.apiSession.isNotEmpty()) {
            Log.d(logTag, "Setting GiraffeUserContext session")
            getKoin().get<ApiContext>().userContext.setSession(prefsManager.apiSession)
        }
    }

    private fun updateCurrentUser() {
        // If a current user is saved to our prefs, request the latest model for it
        // and fire and forget the request.
        if (prefsManager.currentUser != null) {
            // No callback is given, so the result is not awaited or checked here.
            getKoin().get<UserRepository>().requestCurrentUser(DataRequest(false, statusCallback = null))
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        Log.d(logTag, "TrimMemory ($level)")

        // Only UI_HIDDEN marks the app as backgrounded; other trim levels leave isVisible
        // unchanged.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            Log.d(logTag, "App sent to background")
            isVisible = false
        }
    }

    /**
     * Configure StrictMode
     *
     * Sets up certain StrictMode dev flags
     */
    private fun configureStrictMode()
    {
        // Local builds only: network use on a watched thread crashes the app, as do leaked SQLite
        // or closeable objects.
        if (isLocalBuild()) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .penaltyFlashScreen()
                    .penaltyDeathOnNetwork()
                    .build()
            )
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build()
            )
        }
    }

    /**
     * Configure ACRA
     */
    private fun configureACRA()
    {
        // Reports are sent as JSON, and logcat capture is limited to the last 500 lines.
        val acraConfig = ConfigurationBuilder(this)
            .setFormUri("https://crash-reports.example/puma/crash")
            .setCustomReportContent(
                ReportField.REPORT_ID,
                ReportField.INSTALLATION_ID,
                ReportField.DEVICE_ID,
                ReportField.STACK_TRACE,
                ReportField.STACK_TRACE_HASH,
                ReportField.IS_SILENT,
                ReportField.USER_IP,
                ReportField.PACKAGE_NAME,
                ReportField.APP_VERSION_CODE,
                ReportField.APP_VERSION_NAME,
                ReportField.ANDROID_VERSION,
                ReportField.PHONE_MODEL,
                ReportField.BUILD,
                ReportField.BRAND,
                ReportField.PRODUCT,
                ReportField.DISPLAY,
                ReportField.BUILD_CONFIG,
                ReportField.TOTAL_MEM_SIZE,
                ReportField.AVAILABLE_MEM_SIZE,
                ReportField.MEDIA_CODEC_LIST,
                ReportField.FILE_PATH,
                ReportField.ENVIRONMENT,
                ReportField.DEVICE_FEATURES,
                ReportField.SETTINGS_SYSTEM,
                ReportField.SETTINGS_SECURE,
                ReportField.SETTINGS_GLOBAL,
                ReportField.LOGCAT,
                ReportField.EVENTSLOG,
                ReportField.RADIOLOG,
                ReportField.DROPBOX,
                ReportField.APPLICATION_LOG,
                ReportField.DUMPSYS_MEMINFO,
                ReportField.THREAD_DETAILS,
                ReportField.INITIAL_CONFIGURATION,
                ReportField.CRASH_CONFIGURATION,
                ReportField.USER_APP_START_DATE,
                ReportField.USER_CRASH_DATE,
                ReportField.CUSTOM_DATA,
                ReportField.USER_EMAIL,
                ReportField.USER_COMMENT
            )
            .setReportType(HttpSender.Type.JSON)
            .setLogcatArguments("-t", "500")
        ACRA.init(this, acraConfig)
    }

    private val logTag = "PumaApplication"
}
