package app.auth

import android.content.Context
import auth.failure.AuthFailure
import auth.failure.EmailAuthFailure
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The signed-in session: Auth0 sign-in (email code, password, Google), sign-out and the stored
 * credentials with their renewal. Sign-in results arrive as AuthFailure values, a success as
 * AuthFailure.EmailFailure carrying the user id.
 */
interface AuthManager {
    val authHeaders: MutableMap<String, String>
    val hasAccessToken: Boolean
    val renewIfNeeded: Observable<AuthResult>
    val credentials: Observable<AuthResult>

    fun getCredentialsStream(): Observable<AuthResult>
    fun loginWithGoogle(context: Context): Single<AuthFailure>
    fun loginWithEmailCode(email: String, code: String): Single<AuthFailure>
    fun loginWithPassword(email: String, password: String): Single<AuthFailure>
    fun sendPasswordlessLink(email: String): Single<EmailAuthFailure>
    fun logout(context: Context): Single<Boolean>
}
