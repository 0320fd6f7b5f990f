/*
 * Extension helpers on Auth0's AuthenticationException: one tests for the invalid_grant error
 * code, the other builds a one-line failure report.
 */
package app.auth

import com.auth0.android.authentication.AuthenticationException

fun AuthenticationException.isInvalidGrant(): Boolean = this.getCode().contentEquals("invalid_grant")

fun AuthenticationException.describeFailure(): String =
    "Renew Auth onFailure: code=${this.getCode()}; " +
        "desc=${this.getDescription()}; " +
        "message=${this.message}; " +
        "stackTrace=${this.stackTraceToString()}"
