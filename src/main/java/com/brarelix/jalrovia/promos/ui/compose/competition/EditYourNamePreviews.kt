/*
 * Supplies fixed composable lambdas that render the Edit your name form with sample names and show
 * a snackbar message as a warning banner. Each form callback refers to the nested object, whose
 * handlers ignore their input and whose save check always returns true.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.brarelix.jalrovia.design.compose.components.infoBanner
import com.brarelix.jalrovia.design.compose.components.warningBanner

/**
 * Composable lambdas for the Edit your name screen and its snackbar.
 */
internal object EditYourNamePreviews {

    /**
     * The names are passed directly, and the change handlers discard edits.
     */
    val editYourNameScreenLambda: @Composable () -> Unit = {
        EditYourNameForm(
            firstName = "John",
            lastName = "Smith",
            onBackClick = EditYourNamePreviewLambda::onBackClicked,
            onCtaClick = EditYourNamePreviewLambda::onDoneClicked,
            onFirstName = EditYourNamePreviewLambda::onFirstNameChanged,
            onLastName = EditYourNamePreviewLambda::onLastNameChanged,
            isCtaEnabled = EditYourNamePreviewLambda::isSaveEnabled,
        )
    }

    /**
     * Shows only the message of the SnackbarData, leaving out any action label.
     */
    val errorSnackbarLambda: @Composable (SnackbarData) -> Unit = {
        warningBanner(it.message)
    }

    object EditYourNamePreviewLambda {
        fun onBackClicked() = Unit

        fun onDoneClicked() = Unit

        fun onFirstNameChanged(@Suppress("UNUSED_PARAMETER") value: String) = Unit

        fun onLastNameChanged(@Suppress("UNUSED_PARAMETER") value: String) = Unit

        /**
         * Always true, so the form's call to action is enabled even with empty names.
         */
        fun isSaveEnabled(): Boolean = true
    }
}
