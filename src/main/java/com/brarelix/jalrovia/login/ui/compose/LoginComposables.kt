/*
 * Holds an empty composable lambda and a preview that renders ShowEnterEmailCodeContent with a
 * fixed address and callbacks that ignore their arguments.
 */
package com.brarelix.jalrovia.login.ui.compose

import androidx.compose.runtime.Composable

object LoginComposables {
    val emptyComposable = @Composable {
    }

    val enterEmailCodePreview = @Composable {
        ShowEnterEmailCodeContent(
            emailAddress = "alex.sample@mail.example",
            onBack = { },
            onSubmitCode = { _, _ -> },
            onResendCode = { }
        )
    }
}
