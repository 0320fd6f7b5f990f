/*
 * Holds the login tokens together with a region code and user id, and is stored as JSON through
 * Moshi using the snake_case names on its fields. Instances are built from an Auth0 result by
 * decoding its ID token once to take the user id claim and the expiry. The instance method is for
 * renewal: it carries this object's refresh token and region into the new result, while the
 * companion starts with no earlier refresh token.
 */
package com.jalrovia.login.model

import com.auth0.android.jwt.JWT
import com.auth0.android.result.Credentials as Auth0Credentials
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Credentials(
    @Json(name = "id_token")
    val idToken: String?,
    val idTokenExpiry: Long?,

    @Json(name = "access_token")
    val accessToken: String?,

    @Json(name = "token_type")
    val type: String?,

    @Json(name = "refresh_token")
    val refreshToken: String?,

    @Json(name = "scope")
    val scope: String?,

    @Json(name = "region_iso")
    val regionIso: String,

    val userId: String?
) {
    /**
     * Prefers the stored expiry and only decodes the ID token when that is null; it is computed
     * once, in epoch milliseconds, or null if neither is present.
     */
    val expiresAt: Long? by lazy { idTokenExpiry ?: idToken?.let { Factory.decodeJwt(it).expiresAt?.time } }

    /**
     * If the renewed Auth0 result has no refresh token, this object's refresh token is kept.
     */
    fun fromAuth0(auth0Credentials: Auth0Credentials): Credentials {
        return auth0Credentials.fromAuth0Result(refreshToken, regionIso)
    }

    companion object Factory {
        fun decodeJwt(token: String): JWT = JWT(token)

        fun fromAuth0Credentials(auth0Credentials: Auth0Credentials, regionIso: String): Credentials {
            return auth0Credentials.fromAuth0Result(null, regionIso)
        }

        // Keeps the previous refresh token when Auth0 does not return a new one
        private fun Auth0Credentials.fromAuth0Result(refreshToken: String?, regionIso: String): Credentials {
            // The token is decoded once and the same JWT is used for both the claim and the
            // expiry.
            val idToken = this.idToken?.run {
                decodeJwt(this)
            }
            val userId = idToken?.getClaim("https://account.jalrovia.com.au/brarelix_id")?.asString()
            // Date.time gives epoch milliseconds; this is null when there is no ID token or no
            // expiry claim.
            val idTokenExpiry = idToken?.expiresAt?.time

            // The new refresh token wins. For example, a renewal that returns null keeps the
            // refresh token that was passed in.
            return Credentials(
                idToken = this.idToken,
                idTokenExpiry = idTokenExpiry,
                accessToken = this.accessToken,
                type = this.type,
                refreshToken = this.refreshToken ?: refreshToken,
                scope = this.scope,
                regionIso = regionIso,
                userId = userId
            )
        }
    }
}
