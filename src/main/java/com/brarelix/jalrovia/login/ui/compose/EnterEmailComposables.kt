/*
 * Holds composable lambdas: an empty one, and a preview that renders EnterEmailContent with a
 * fixed address, callbacks that do nothing and a validator that always returns true.
 */
package com.brarelix.jalrovia.login.ui.compose

import androidx.compose.runtime.Composable

object EnterEmailComposables {
    val emptyComposable = @Composable {
    }

    val enterEmailScreenPreview = @Composable {
        EnterEmailContent(
            emailAddress = "test@mail.example",
            onBack = {
            },
            onManualLogin = {
            },
            onContinue = {
            },
            onEmailAddressChanged = {
            },
            isEmailAddressValid = {
                true
            }
        )
    }
}
