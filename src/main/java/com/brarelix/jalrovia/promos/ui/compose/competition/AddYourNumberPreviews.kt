/*
 * Supplies fixed composable lambdas that render the Add Your Number content with sample values and
 * show a snackbar message as a warning banner. The content's callbacks all point at the nested
 * object, where input is dropped, clicks do nothing and the enabled check always returns true.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.brarelix.jalrovia.design.compose.components.infoBanner
import com.brarelix.jalrovia.design.compose.components.warningBanner

/**
 * Composable lambdas for the Add Your Number screen and its snackbar.
 */
internal object AddYourNumberPreviews {

    /**
     * Passes function references rather than lambdas, so each callback resolves to a member of the
     * nested object below.
     */
    val addYourNumberScreenLambda: @Composable () -> Unit = {
        AddYourNumberContent(
            initialMobileNumber = "400123123",
            initialCountryCode = "+61",
            onMobileNumber = AddYourNumberPreviewLambda::onPhoneChanged,
            onCountryCode = AddYourNumberPreviewLambda::onCountryCodeChanged,
            onCtaClick = AddYourNumberPreviewLambda::onNextClicked,
            onBackClick = AddYourNumberPreviewLambda::onSkipClicked,
            isCtaEnabled = AddYourNumberPreviewLambda::isSubmitEnabled,
        )
    }

    /**
     * Uses only the snackbar's message text; any action label or duration in the SnackbarData is
     * not shown.
     */
    val errorSnackbarLambda: @Composable (SnackbarData) -> Unit = {
        warningBanner(it.message)
    }

    /**
     * Handlers keep no state, so typing or tapping in the rendered content changes nothing outside
     * it.
     */
    object AddYourNumberPreviewLambda {
        fun onPhoneChanged(@Suppress("UNUSED_PARAMETER") value: String) = Unit

        fun onCountryCodeChanged(@Suppress("UNUSED_PARAMETER") value: String) = Unit

        fun onNextClicked() = Unit

        fun onSkipClicked() = Unit

        /**
         * A constant true keeps the call to action enabled whatever the field values are.
         */
        fun isSubmitEnabled(): Boolean = true
    }
}
