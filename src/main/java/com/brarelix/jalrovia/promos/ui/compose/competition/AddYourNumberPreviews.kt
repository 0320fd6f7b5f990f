package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.brarelix.jalrovia.design.compose.components.StatusBanners

/**
 * Composable lambdas for the Add Your Number screen and its snackbar.
 */
internal object AddYourNumberPreviews {

    /**
     * Fixed sample values and no-op callbacks, so the form renders with a filled-in number and no
     * real state or side effects.
     */
    val addYourNumberScreenLambda: @Composable () -> Unit = {
        AddYourNumberForm(
            phoneNumber = "400123123",
            countryCode = "+61",
            onPhoneChanged = AddYourNumberPreviewLambda::onPhoneChanged,
            onCountryCodeChanged = AddYourNumberPreviewLambda::onCountryCodeChanged,
            onNextClicked = AddYourNumberPreviewLambda::onNextClicked,
            onSkipClicked = AddYourNumberPreviewLambda::onSkipClicked,
            isSubmitEnabled = AddYourNumberPreviewLambda::isSubmitEnabled,
        )
    }

    val errorSnackbarLambda: @Composable (SnackbarData) -> Unit = {
        StatusBanners.warningBanner(it.message)
    }

    /**
     * Named no-op handlers, passed as function references so each callback slot gets a stable
     * function.
     */
    object AddYourNumberPreviewLambda {
        fun onPhoneChanged(@Suppress("UNUSED_PARAMETER") value: String) = Unit

        fun onCountryCodeChanged(@Suppress("UNUSED_PARAMETER") value: String) = Unit

        fun onNextClicked() = Unit

        fun onSkipClicked() = Unit

        /**
         * Always true, so the preview shows the submit action enabled.
         */
        fun isSubmitEnabled(): Boolean = true
    }
}
