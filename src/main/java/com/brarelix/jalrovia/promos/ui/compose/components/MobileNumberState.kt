package com.brarelix.jalrovia.promos.ui.compose.components

/** The steps of [MobileNumberFlow]: typing the number, then entering the code sent to it. */
sealed class MobileNumberState {
    object Entering : MobileNumberState()

    /** The code went to this number, held apart from its country code, e.g. "+61" and "412345678". */
    data class CodeSent(val countryCode: String, val mobileNumber: String) : MobileNumberState()
}
