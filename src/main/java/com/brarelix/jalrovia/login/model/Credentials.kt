package com.brarelix.jalrovia.login.model

import com.auth0.android.jwt.JWT
import com.auth0.android.result.Credentials as Auth0Credentials
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Persistable credentials model.
 */
@JsonClass(generateAdapter = true)
class Credentials(
        @Json(name = "id_token") val idToken: String,
        val idTokenExpiry: Long?,
        @Json(name = "access_token") val accessToken: String,
        @Json(name = "token_type") val type: String,
        @Json(name = "refresh_token") val refreshToken: String?,
        @Json(name = "scope") val scope: String?,
        @Json(name = "region_iso") val regionIso: String,
        val userId: String?) {

    // Falls back to the expiry stored in the id token when none was given.
    private val lazyIdTokenExpiry = lazy { idTokenExpiry ?: Factory.parseJwt(idToken).expiresAt?.time }

    /**
     * Null only when no expiry was stored and the id token has none. The token is parsed at most
     * once, on first read.
     */
    val idTokenExpiryMillis: Long?
        get() {
            return lazyIdTokenExpiry.value
        }

    /**
     * Merge this credentials model with more up-to-date credentials from the login process.
     * The return value may be different from the instance it is called on.
     */
    fun mergeWith(auth0Credentials: Auth0Credentials): Credentials {
        // Keeps this instance's refresh token when the new credentials have none. The region comes
        // from this instance, and everything else comes from the new credentials.
        return Factory.build(auth0Credentials, refreshToken, regionIso)
    }

    companion object Factory {

        /**
         * No refresh-token fallback is passed, because no earlier credentials exist to take one
         * from.
         */
        fun createFromAuth0(auth0Credentials: Auth0Credentials, regionIso: String) =
                build(auth0Credentials, null, regionIso)

        fun parseJwt(token: String): JWT {
            return JWT(token)
        }

        private fun build(credentials: Auth0Credentials, refreshTokenFallback: String?, regionIso: String): Credentials {
            val jwt = parseJwt(credentials.idToken)
            // The user id is read from a namespaced custom claim in the id token.
            val userId = jwt.getClaim("https://account.jalrovia.com.au/brarelix_id").asString()
            return Credentials(
                    credentials.idToken,
                    jwt.expiresAt?.time,
                    credentials.accessToken,
                    credentials.type,
                    credentials.refreshToken ?: refreshTokenFallback,
                    credentials.scope,
                    regionIso,
                    userId)
        }
    }
}
