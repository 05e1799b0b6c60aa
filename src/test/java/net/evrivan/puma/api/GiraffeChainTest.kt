package net.evrivan.puma.api

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import net.evrivan.cobra.giraffe.exceptions.GiraffeResultException
import net.evrivan.cobra.giraffe.network.SessionAPI
import net.evrivan.puma.app.GiraffeStandIn
import net.evrivan.puma.R
import net.evrivan.puma.api.giraffe.PumaExternalResourceApiImpl
import net.evrivan.puma.api.giraffe.PumaUserApiImpl
import net.evrivan.puma.app.LogoutHandler
import net.evrivan.puma.db.PumaDatabase
import net.evrivan.puma.db.email.EmailRepositoryImpl
import net.evrivan.puma.db.externalresource.ExternalResourceRepositoryImpl
import net.evrivan.puma.managers.PrefsManager
import net.evrivan.puma.resources.ResourcesViewModel
import net.evrivan.puma.util.observer.DataState
import net.evrivan.puma.util.observer.ObservableDataState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.PumaPlatformApiImpl

/** The app's chain api -> ApiHandler -> repository -> view model, against the giraffe stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiraffeChainTest {
    @get:Rule val giraffe = GiraffeStandIn()
    private lateinit var apiContext: ApiContext
    private val logouts = AtomicInteger()
    private val logoutHandler = object : LogoutHandler {
        override fun logout() {
            logouts.incrementAndGet()
        }
    }

    @Before
    fun setUp() {
        apiContext = ApiContext("test", "device-1")
        val session = SessionAPI.FromPassword(apiContext.userContext, "grandma@example.com", "secret").session
        apiContext.userContext.setSession(session)
    }

    private fun <T> runAndWait(handler: ApiHandler<T>): ApiResponse<T> {
        val latch = CountDownLatch(1)
        var response: ApiResponse<T>? = null
        handler.run {
            response = it
            latch.countDown()
        }
        assertTrue("no response", latch.await(10, TimeUnit.SECONDS))
        return response!!
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun callsGiveSuccessOrFailure() {
        val userApi = PumaUserApiImpl(apiContext, logoutHandler)

        val profile = runAndWait(userApi.getProfile())
        assertEquals(101L, (profile as Success).result.toUser().id)

        // eddie (105) is not grandma's contact
        val refused = runAndWait(userApi.contactRemove(105))
        assertTrue(GiraffeResultException.`is`((refused as Failure).error, 8901))

        val feedback = runAndWait(PumaPlatformApiImpl(apiContext, logoutHandler).feedback("Nice app", 5f))
        assertEquals(1000, (feedback as Success).result)
        assertEquals(0, logouts.get())
    }

    @Test
    fun invalidSessionLogsOut() {
        apiContext.userContext.setSession("expired-session")

        val response = runAndWait(PumaUserApiImpl(apiContext, logoutHandler).getProfile())

        assertTrue(response is Failure)
        assertEquals(1, logouts.get())
    }

    @Test
    fun resourcesAreStoredAndListed() {
        val db = PumaDatabase(ApplicationProvider.getApplicationContext())
        val repository = ExternalResourceRepositoryImpl(
            PumaExternalResourceApiImpl(apiContext, logoutHandler), db.externalResources
        )
        val viewModel = ResourcesViewModel(repository)

        viewModel.loadResources()
        waitFor { viewModel.resourcesState.value is DataState.Success }

        assertEquals(listOf("Senior Center"), viewModel.resources.data.map { it.name })
        assertEquals(listOf("Senior Center"), db.externalResources.getAll().map { it.name })
    }

    @Test
    fun refusedEmailAddIsMappedToItsError() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val db = PumaDatabase(app)
        val prefs = PrefsManager(app.getSharedPreferences("test", Context.MODE_PRIVATE))
        val repository = EmailRepositoryImpl(PumaUserApiImpl(apiContext, logoutHandler), prefs, db.emails)
        val state = ObservableDataState()

        // anna@example.com belongs to another account
        repository.addEmail("anna@example.com", false, state)
        waitFor { state.value is DataState.Error }

        assertEquals(R.string.error_adding_email_already_in_use, (state.value as DataState.Error).messageRes)
    }
}
