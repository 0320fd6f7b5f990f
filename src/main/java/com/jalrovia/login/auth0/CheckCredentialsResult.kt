package com.jalrovia.login.auth0

/**
 * Outcome of checking stored credentials; only ERROR reports a failed request.
 */
enum class CheckCredentialsResult {
    // Successfully checked credentials and they are valid
    VALID,

    // Credentials failed "is logged in" check and they need to be renewed
    RENEW_REQUIRED,

    // Request to get/renew credentials due to login check failed
    ERROR,
}
