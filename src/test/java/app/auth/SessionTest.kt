package app.auth

import android.content.Context
import org.robolectric.RuntimeEnvironment
import auth.failure.AuthFailure
import com.auth0.android.authentication.AuthenticationException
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
    private val preferences = context.getSharedPreferences("session-test", Context.MODE_PRIVATE)
    private val credentialsManager = CredentialsManager(preferences)

    private fun credentials(expiry: Long, refreshToken: String?) =
        Credentials("id-token", expiry, "access-token", "Bearer", refreshToken, "openid offline_access", "au", "user-1")

    @Test
    fun storedTokensDecideWhetherTheSessionIsValidOrNeedsARenew() {
        assertEquals(CheckCredentialsResult.ERROR, credentialsManager.checkCredentials())
        credentialsManager.save(credentials(System.currentTimeMillis() + 60_000, "refresh"))
        assertEquals(CheckCredentialsResult.VALID, credentialsManager.checkCredentials())
        credentialsManager.save(credentials(System.currentTimeMillis() - 1, "refresh"))
        assertEquals(CheckCredentialsResult.RENEW_REQUIRED, credentialsManager.checkCredentials())
        credentialsManager.save(credentials(System.currentTimeMillis() - 1, null))
        assertEquals(CheckCredentialsResult.ERROR, credentialsManager.checkCredentials())
    }

    @Test
    fun auth0ErrorsMapToTheFailuresTheSignInScreensShow() {
        val wrongCode = AuthenticationException("invalid_grant", "Wrong email or verification code.")
        assertTrue(AuthFailure.map(wrongCode) is AuthFailure.InvalidCode)
        val expired = AuthenticationException("invalid_grant", "The verification code has expired. Please try to login again.")
        assertTrue(AuthFailure.map(expired) is AuthFailure.CodeExpired)
        assertTrue(AuthFailure.map(AuthenticationException("other", "Wrong email or verification code.")) is AuthFailure.GenericFailure)
    }
}
