/*
 * Enumerates three possible outcomes of a credentials check: valid, renewal required, error.
 */
package com.brarelix.jalrovia.login.auth0

enum class CheckCredentialsResult {
    VALID,
    RENEW_REQUIRED,
    ERROR
}
