/*
 * Turns an Auth0 AuthenticationException into one case of a closed failure hierarchy so callers
 * can branch on the kind of login failure. The companion map checks for null first, then for an
 * invalid_grant code whose exact description text picks a specific case, then for an
 * Auth0Exception cause, and otherwise falls back to a generic case that carries the code and
 * description.
 */
package auth.failure

import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.AuthenticationException

sealed class AuthFailure {

    companion object {
        fun map(exception: AuthenticationException?): AuthFailure {
            val description = exception?.getDescription()
            val code: String? = exception?.getCode()
            val cause = exception?.cause
            return when {
                // Checked first, so a null exception yields a generic case with a null code and a
                // fixed message.
                exception == null -> GenericFailure(null, "AuthenticationException is null")
                // Descriptions are matched by exact string equality, so any change in wording,
                // case or punctuation lands in GenericFailure.
                code == "invalid_grant" -> when(description) {
                    "Wrong email or password." -> WrongPassword(code, description)
                    "The verification code has expired. Please try to login again." -> CodeExpired(code, description)
                    "Wrong email or verification code." -> InvalidCode(code, description)
                    "You've reached the maximum number of attempts. Please try to login again." ->
                        TooManyAttempts(code, description)
                    else -> GenericFailure(code, description)
                }
                // Reached only when the code is not invalid_grant.
                cause is Auth0Exception -> ServiceError
                else -> GenericFailure(code, description)
            }
        }
    }

    /**
     * map never returns this case, CodedFailure or Unexpected.
     */
    class EmailFailure(val email: String?) : AuthFailure()
    class WrongPassword(private val code: String?, override val description: String?) : AuthFailure(), DescribedFailure
    class CodeExpired(private val code: String?, override val description: String?) : AuthFailure(), DescribedFailure
    class TooManyAttempts(private val code: String?, override val description: String?) : AuthFailure(), DescribedFailure
    class InvalidCode(private val code: String?, override val description: String?) : AuthFailure(), DescribedFailure
    class GenericFailure(private val code: String?, override val description: String?) : AuthFailure(), DescribedFailure
    /**
     * Unlike the other described cases, this one exposes its code publicly.
     */
    class CodedFailure(val code: String?, override val description: String?) : AuthFailure(), DescribedFailure
    object ServiceError : AuthFailure()
    object Unexpected : AuthFailure()
}
