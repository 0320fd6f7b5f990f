/*
 * Runs a two-step mobile number check in which a remembered state starts at number entry, moves to
 * code entry once a code is sent, and moves back to entry on back. The country code comes from the
 * region flag. Only cancel on the first screen and success on the second are reported to the
 * caller.
 */
package com.brarelix.jalrovia.promos.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.brarelix.jalrovia.promos.R
import com.brarelix.jalrovia.promos.ui.compose.competition.AddYourNumberScreen
import com.brarelix.jalrovia.promos.ui.compose.competition.EnterVerificationCodeScreen

@Composable
fun MobileNumberFlow(
    onCancel: () -> Unit,
    onComplete: () -> Unit,
    isRegionAustralia: Boolean,
) {
    // remember keeps the state across recompositions, and each write to dest.value recomposes this
    // function so the other screen is shown.
    val dest = remember { mutableStateOf<MobileNumberState>(MobileNumberState.Entering) }
    val countryCode =
        if (isRegionAustralia) stringResource(R.string.country_code_au) else stringResource(R.string.country_code_nz)

    // Binding the value to currentState lets the CodeSent branch read its fields through a smart
    // cast.
    when (val currentState = dest.value) {
        MobileNumberState.Entering -> {
            AddYourNumberScreen(
                initialMobileNumber = "",
                initialCountryCode = countryCode,
                onBack = { onCancel() },
                onCodeSent = { newCountryCode, newMobileNumber ->
                    dest.value = MobileNumberState.CodeSent(newCountryCode, newMobileNumber)
                }
            )
        }

        is MobileNumberState.CodeSent -> {
            // Going back rebuilds the entry screen with an empty number and the region's code, so
            // the typed number is not kept; for example, "412345678" displays as "412 345 678".
            EnterVerificationCodeScreen(
                rawNumber = "${currentState.countryCode}${currentState.mobileNumber}",
                // Groups the number in blocks of three digits for display
                formattedNumber = "${currentState.countryCode} ${currentState.mobileNumber.chunked(3).joinToString(" ")}",
                onBack = {
                    dest.value = MobileNumberState.Entering
                },
                onVerificationSuccess = { onComplete() },
            )
        }
    }
}
