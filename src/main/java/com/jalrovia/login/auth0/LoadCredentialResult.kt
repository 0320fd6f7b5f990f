package com.jalrovia.login.auth0

/**
 * Outcome of loading credentials, telling the caller whether to continue, retry or log out.
 */
enum class LoadCredentialResult {
    // Credentials retrieved successfully
    SUCCESS,

    // Continue login process and try again
    TRY_AGAIN,

    // Credentials either missing/invalid
    FAIL_AND_LOG_OUT,
}
