/*
 * Checks session handling over real SharedPreferences. CredentialsManager classifies the stored
 * tokens by expiry and by whether a refresh token is present. Auth0AuthManager turns those tokens
 * into an AuthResult and an Authorization header, and AuthFailure maps Auth0 errors by code and
 * description. The manager gets an Auth0Config with no client or session and an AppEventPublisher
 * that only records, so a renewal has nothing to call and the forced log-out can be read from
 * published.
 */
package app.auth

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.environment.RegionSelectionManager
import app.info.AppInfo
import app.lifecycle2.AppEventPublisher
import auth.failure.AuthFailure
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle2.Event
import com.brarelix.jalrovia.common.appevent.AppEvent
import com.brarelix.jalrovia.login.auth0.CheckCredentialsResult
import com.brarelix.jalrovia.login.model.Credentials
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The credentials manager and the manager's RegionSelectionManager both use this one file, so
     * tokens saved in a test are the ones Auth0AuthManager finds.
     */
    private val preferences = context.getSharedPreferences("session-test", Context.MODE_PRIVATE)
    private val credentialsManager = CredentialsManager(preferences)

    /**
     * Only the expiry in milliseconds and the refresh token vary, and those are the two inputs
     * checkCredentials is tested on. The id token and user id stay fixed for the header and userId
     * checks.
     */
    private fun credentials(expiry: Long, refreshToken: String?) =
        Credentials("id-token", expiry, "access-token", "Bearer", refreshToken, "openid offline_access", "au", "user-1")

    /**
     * Every getter returns null and the callbacks do nothing, so no renewal against Auth0 can take
     * place.
     */
    private val noAuth0 = object : Auth0Config {
        override fun getClient(): Auth0? = null
        override fun getSession(): AuthenticationAPIClient? = null
        override fun refreshRegion() = Unit
        override fun onLogout() = Unit
    }

    private val published = mutableListOf<AppEvent>()
    private val publisher = object : AppEventPublisher {
        override fun publish(event: AppEvent) { published.add(event) }
        override fun primaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
        override fun secondaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
        override fun tertiaryStates(): LiveData<Event<AppEvent>> = MutableLiveData()
    }

    private fun manager() = Auth0AuthManager(
        noAuth0, RegionSelectionManager(preferences), credentialsManager, publisher, AppInfo("com.brarelix.jalrovia", "1", 1)
    )

    @Test
    fun storedTokensDecideWhetherTheSessionIsValidOrNeedsARenew() {
        // With nothing saved the result is ERROR. A future expiry is VALID, a past expiry with a
        // refresh token is RENEW_REQUIRED, and a past expiry without one is ERROR.
        assertEquals(CheckCredentialsResult.ERROR, credentialsManager.checkCredentials())
        credentialsManager.save(credentials(System.currentTimeMillis() + 60_000, "refresh"))
        assertEquals(CheckCredentialsResult.VALID, credentialsManager.checkCredentials())
        credentialsManager.save(credentials(System.currentTimeMillis() - 1, "refresh"))
        assertEquals(CheckCredentialsResult.RENEW_REQUIRED, credentialsManager.checkCredentials())
        credentialsManager.save(credentials(System.currentTimeMillis() - 1, null))
        assertEquals(CheckCredentialsResult.ERROR, credentialsManager.checkCredentials())
    }

    @Test
    fun validTokensGiveTheBearerHeaderAndAnExpiredSessionWithoutAuth0IsForcedOut() {
        credentialsManager.save(credentials(System.currentTimeMillis() + 60_000, "refresh"))
        val authManager = manager()
        val success = authManager.credentials.blockingFirst() as AuthResult.Success
        assertEquals("user-1", success.userId)
        // The header joins the token type with the id token, not the access token.
        assertEquals("Bearer id-token", authManager.authHeaders["Authorization"])

        // Expired, with a refresh token but no Auth0 client to renew with: forced log-out.
        credentialsManager.save(credentials(System.currentTimeMillis() - 1, "refresh"))
        // getClient returns null, so the renewal cannot run: credentials emits LoggedOut and
        // FORCE_LOG_OUT is published exactly once.
        assertEquals(AuthResult.LoggedOut, authManager.credentials.blockingFirst())
        assertEquals(listOf(AppEvent.FORCE_LOG_OUT), published)
    }

    @Test
    fun auth0ErrorsMapToTheFailuresTheSignInScreensShow() {
        val wrongCode = AuthenticationException("invalid_grant", "Wrong email or verification code.")
        // Both errors have the invalid_grant code and differ only in description. The third has
        // the wrong-code description under another code and gets GenericFailure, so the code and
        // the description must both match.
        assertTrue(AuthFailure.map(wrongCode) is AuthFailure.InvalidCode)
        val expired = AuthenticationException("invalid_grant", "The verification code has expired. Please try to login again.")
        assertTrue(AuthFailure.map(expired) is AuthFailure.CodeExpired)
        assertTrue(AuthFailure.map(AuthenticationException("other", "Wrong email or verification code.")) is AuthFailure.GenericFailure)
    }
}
