package app.auth

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * The authenticated client's answer to a 401: renews the session through [authManager] and sends
 * the request again with the new bearer token. Gives up (null) when the renew does not succeed or
 * when the request already carried a renewed token and was refused again.
 */
class TokenAuthenticator(private val authManager: AuthManager) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null

        val renewed = authManager.renewIfNeeded.blockingFirst(AuthResult.LoggedOut)
        val token = (renewed as? AuthResult.Success)?.authToken ?: return null

        return response.request.newBuilder()
            .header("Authorization", "Bearer $token")
            .build()
    }
}
