/*
 * Maps an Auth0 AuthenticationException to email-step failures: null gives a generic case, a
 * bad.email code gives BadEmail, an Auth0Exception cause gives EmailServiceError, and anything
 * else gives a generic case with the code and description.
 */
package auth.failure

import com.auth0.android.Auth0Exception
import com.auth0.android.authentication.AuthenticationException

sealed class EmailAuthFailure {

    companion object {
        fun map(exception: AuthenticationException?): EmailAuthFailure {
            val description = exception?.getDescription()
            val code = exception?.getCode()
            val cause = exception?.cause
            return when {
                exception == null -> EmailGenericFailure(null, "AuthenticationException is null")
                // The code test runs before the cause test, so a bad.email exception with an
                // Auth0Exception cause still maps to BadEmail.
                code == "bad.email" -> BadEmail(code, description)
                cause is Auth0Exception -> EmailServiceError
                else -> EmailGenericFailure(code, description)
            }
        }
    }

    /**
     * map never returns this case.
     */
    class EmailAddress(val email: String) : EmailAuthFailure()
    class EmailGenericFailure(private val code: String?, override val description: String?) : EmailAuthFailure(), DescribedFailure
    class BadEmail(private val code: String?, override val description: String?) : EmailAuthFailure(), DescribedFailure
    object EmailServiceError : EmailAuthFailure()
}
