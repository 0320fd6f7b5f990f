package authnetwork

import com.auth0.android.Auth0
import com.auth0.android.request.NetworkingClient

/**
 * Settings laid over an Auth0 account before its clients are built: the networking client that
 * carries the SDK's requests (for example one that reaches a sign-in server at another address).
 */
class SessionOverrides(val networkingClient: NetworkingClient)

fun Auth0.applyOverrides(overrides: SessionOverrides) {
    networkingClient = overrides.networkingClient
}
