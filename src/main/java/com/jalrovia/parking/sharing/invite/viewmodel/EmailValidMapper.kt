/*
 * Maps each entered email string to whether EmailValidator accepts it, which enables the send
 * button.
 */
package com.jalrovia.parking.sharing.invite.viewmodel

import androidx.arch.core.util.Function
import com.jalrovia.common.validation.EmailValidator

internal object EmailValidMapper : Function<String, Boolean> {
    override fun apply(input: String?): Boolean =
        EmailValidator.isValid(input)
}
