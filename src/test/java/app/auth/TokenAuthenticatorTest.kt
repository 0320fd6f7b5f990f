/*
 * Runs TokenAuthenticator with RenewingAuthManager, whose renewal result is fixed and counted. A
 * first 401 is retried with the renewed token, a 401 that already has a prior response is not
 * retried, and a renewal other than Success gives no retry.
 */
package app.auth

import android.content.Context
import auth.failure.AuthFailure
import auth.failure.EmailAuthFailure
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TokenAuthenticatorTest {

    private class RenewingAuthManager(private val renewal: AuthResult) : AuthManager {
        var renewals = 0
        override val authHeaders: MutableMap<String, String> = mutableMapOf()
        override val hasAccessToken: Boolean = true
        /**
         * Each read returns a new Observable whose callable increments renewals when subscribed,
         * so the count shows how often the authenticator really renewed.
         */
        override val renewIfNeeded: Observable<AuthResult>
            get() = Observable.fromCallable { renewals++; renewal }
        override val credentials: Observable<AuthResult> get() = Observable.never()
        override fun getCredentialsStream(): Observable<AuthResult> = Observable.never()
        override fun loginWithGoogle(context: Context): Single<AuthFailure> = Single.never()
        override fun loginWithEmailCode(email: String, code: String): Single<AuthFailure> = Single.never()
        override fun loginWithPassword(email: String, password: String): Single<AuthFailure> = Single.never()
        override fun sendPasswordlessLink(email: String): Single<EmailAuthFailure> = Single.never()
        override fun logout(context: Context): Single<Boolean> = Single.never()
    }

    private val request = Request.Builder()
        .url("http://localhost:8089/identity/api/v1/user")
        .header("Authorization", "Bearer expired")
        .build()

    /**
     * A 401 for the request above. Passing another response as prior marks this one as the answer
     * to a retry.
     */
    private fun unauthorized(prior: Response? = null) = Response.Builder()
        .request(request)
        .protocol(Protocol.HTTP_1_1)
        .code(401)
        .message("Unauthorized")
        .priorResponse(prior)
        .build()

    @Test
    fun retriesOnceWithTheRenewedToken() {
        val authManager = RenewingAuthManager(AuthResult.Success("user", 0L, "fresh", "access"))

        val retry = TokenAuthenticator(authManager).authenticate(null, unauthorized())

        assertEquals("Bearer fresh", retry?.header("Authorization"))
        assertEquals(request.url, retry?.url)
        // This 401 has a prior response, so the authenticator returns null without renewing;
        // renewals stays at 1, from the first call.
        assertNull(TokenAuthenticator(authManager).authenticate(null, unauthorized(prior = unauthorized())))
        assertEquals(1, authManager.renewals)
    }

    @Test
    fun givesUpWhenTheRenewDoesNotSucceed() {
        // LoggedOut and RenewRequired both give null, which makes OkHttp hand the 401 back instead
        // of retrying.
        assertNull(TokenAuthenticator(RenewingAuthManager(AuthResult.LoggedOut)).authenticate(null, unauthorized()))
        assertNull(TokenAuthenticator(RenewingAuthManager(AuthResult.RenewRequired)).authenticate(null, unauthorized()))
    }
}
