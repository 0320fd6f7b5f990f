/*
 * Sealed auth outcome: Success holds a nullable user id, and Error holds an optional code and
 * description.
 */
package app.auth2

sealed class AuthResult {
    companion object {
        const val DEFAULT = 0
    }

    data class Success(val userId: String?) : AuthResult()
    data class Error(val code: String? = null, val description: String? = null) : AuthResult()
}
