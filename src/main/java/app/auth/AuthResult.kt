/*
 * Outcomes of credential checks and renewals: valid tokens, renewal needed, or logged out.
 */
package app.auth

sealed class AuthResult {
    data class Success(
        val userId: String?,
        val expiresAt: Long?,
        val authToken: String?,
        val accessToken: String?
    ) : AuthResult()

    object RenewRequired : AuthResult()
    object LoggedOut : AuthResult()
}
