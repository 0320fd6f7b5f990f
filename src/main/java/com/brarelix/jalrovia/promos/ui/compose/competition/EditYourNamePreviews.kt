package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.brarelix.jalrovia.design.compose.components.StatusBanners

/**
 * Composable lambdas for the Edit your name screen and its snackbar.
 */
internal object EditYourNamePreviews {

    /**
     * Fixed sample names and no-op callbacks, so the form renders filled in without real state or
     * side effects.
     */
    val editYourNameScreenLambda: @Composable () -> Unit = {
        EditYourNameForm(
            firstName = "John",
            lastName = "Smith",
            onBackClicked = EditYourNamePreviewLambda::onBackClicked,
            onDoneClicked = EditYourNamePreviewLambda::onDoneClicked,
            onFirstNameChanged = EditYourNamePreviewLambda::onFirstNameChanged,
            onLastNameChanged = EditYourNamePreviewLambda::onLastNameChanged,
            isSaveEnabled = EditYourNamePreviewLambda::isSaveEnabled,
        )
    }

    val errorSnackbarLambda: @Composable (SnackbarData) -> Unit = {
        StatusBanners.warningBanner(it.message)
    }

    /**
     * Named no-op handlers, passed as function references; change calls are ignored, so the fields
     * keep their sample values.
     */
    object EditYourNamePreviewLambda {
        fun onBackClicked() = Unit

        fun onDoneClicked() = Unit

        fun onFirstNameChanged(@Suppress("UNUSED_PARAMETER") value: String) = Unit

        fun onLastNameChanged(@Suppress("UNUSED_PARAMETER") value: String) = Unit

        /**
         * Always true, so the preview shows the save action enabled.
         */
        fun isSaveEnabled(): Boolean = true
    }
}
