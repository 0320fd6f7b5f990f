package app.auth

import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient

/**
 * The Auth0 account and its authentication client for the selected region.
 */
interface Auth0Config {
    /** The Auth0 account (client id and domain), used by the web sign-in and sign-out. */
    fun getClient(): Auth0?

    /** The authentication API client built from that account. */
    fun getSession(): AuthenticationAPIClient?

    fun refreshRegion()

    fun onLogout()
}
