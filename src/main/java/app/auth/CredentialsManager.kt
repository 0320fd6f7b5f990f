package app.auth

import android.content.SharedPreferences
import com.brarelix.jalrovia.login.auth0.CheckCredentialsResult
import com.brarelix.jalrovia.login.model.Credentials
import com.brarelix.jalrovia.login.model.CredentialsJsonAdapter
import com.squareup.moshi.Moshi
import com.auth0.android.result.Credentials as Auth0Credentials

/**
 * Keeps the signed-in user's tokens as JSON in the given preferences.
 */
class CredentialsManager(private val preferences: SharedPreferences) {

    companion object {
        private const val KEY_CREDENTIALS = "credentials"
    }

    private val adapter = CredentialsJsonAdapter(Moshi.Builder().build())

    private fun current(): Credentials? =
        preferences.getString(KEY_CREDENTIALS, null)?.let {
            try {
                adapter.fromJson(it)
            } catch (e: Exception) {
                null
            }
        }

    /**
     * VALID while the id token has not expired; RENEW_REQUIRED once it has and a refresh token is
     * stored; ERROR when nothing usable is stored.
     */
    fun checkCredentials(): CheckCredentialsResult {
        val credentials = current() ?: return CheckCredentialsResult.ERROR
        val expiry = credentials.idTokenExpiryMillis
        return when {
            expiry != null && expiry > System.currentTimeMillis() -> CheckCredentialsResult.VALID
            credentials.refreshToken != null -> CheckCredentialsResult.RENEW_REQUIRED
            else -> CheckCredentialsResult.ERROR
        }
    }

    fun canRenew(): Boolean = current()?.refreshToken != null

    fun userId(): String? = current()?.userId

    fun expiresAt(): Long? = current()?.idTokenExpiryMillis

    fun authToken(): String? = current()?.idToken

    fun accessToken(): String? = current()?.accessToken

    fun refreshToken(): String? = current()?.refreshToken

    fun save(credentials: Credentials) {
        preferences.edit().putString(KEY_CREDENTIALS, adapter.toJson(credentials)).apply()
    }

    /**
     * Merges renewed Auth0 credentials into the stored ones (keeping the refresh token and region
     * when the new ones have none).
     */
    fun store(credentials: Auth0Credentials) {
        current()?.mergeWith(credentials)?.let { save(it) }
    }

    fun clear() {
        preferences.edit().remove(KEY_CREDENTIALS).apply()
    }
}
