package app.profile

import app.account.ProfileSessionImpl
import app.cache.ExpiringCache
import com.brarelix.jalrovia.identityclient.business.model.UserProfile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.Clock
import java.lang.reflect.Proxy
import androidx.fragment.app.FragmentActivity
import app.centerselection.CenterPresenceManager
import app.centerselection.CenterSelectionStrategy
import app.session.LogoutUseCase
import com.brarelix.jalrovia.parking.repo.ParkingRepository

/**
 * Delete account through DeleteAccountViewModel, LogoutUseCase, ProfileSessionImpl and
 * IdentityRepository against a local identity server the test starts: the user must retype the
 * profile's email before the account's DELETE is sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeleteAccountTest {
    private val fixture = IdentityServerFixture()
    private val requests = fixture.requests
    private val schedulers = fixture.schedulers
    private val analytics = fixture.analytics
    private lateinit var profile: ProfileSessionImpl

    @Before
    fun setUp() {
        // The signed-in profile as an earlier load left it in the session's storage.
        val storage = ExpiringCache(60_000, Clock.systemUTC())
        storage.put("user_profile_key", UserProfile("ann@example.com", "Ann", "Lee", null, null, null, null))
        profile = fixture.start(storage)
    }

    @After
    fun tearDown() = fixture.stop()

    /** Stands in for the session pieces logout clears; the deletion does not read them. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun deleteNeedsTheProfileEmailRetypedThenDeletesTheAccount() {
        profile.fetchUserProfile().blockingGet()
        val viewModel = DeleteAccountViewModel(
            profile, analytics,
            LogoutUseCase(profile, unused<CenterSelectionStrategy>(), unused<CenterPresenceManager>(),
                unused<ParkingRepository>(), analytics, schedulers)
        )
        val matches = mutableListOf<Boolean>()
        viewModel.getEmailMatchState().observeForever { matches.add(it) }

        viewModel.getEmailAddress().value = "   "
        viewModel.getEmailAddress().value = "ann@example.org"
        viewModel.getEmailAddress().value = "ANN@example.com"
        assertEquals(listOf(false, false, true), matches)

        viewModel.createWorkflow()
        viewModel.deleteAccount(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        fixture.waitFor("the account's DELETE") { requests.contains("DELETE /identity/api/v1/user") }
    }
}
