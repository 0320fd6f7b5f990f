package com.brarelix.jalrovia.common.util

import android.util.Patterns

/**
 * The email address check of the sign-in, sharing and account forms: a non-blank address that
 * matches the platform's email pattern (surrounding spaces are not accepted).
 */
object EmailValidator {

    fun isValid(email: CharSequence?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
