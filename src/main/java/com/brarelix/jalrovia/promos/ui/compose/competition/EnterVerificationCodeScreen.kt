/*
 * Shows a screen where the user enters a six-digit code sent to a phone number in the competition
 * flow. EnterVerificationCodeScreen holds the error text and connects the UI to
 * VerifyCodeViewModel. It also records the workflow outcome and the screen view.
 * VerificationCodeContent only draws the page from its parameters. A filled code goes to
 * verifyCode with the raw number, and the results come back through eventFlow. Success calls
 * onVerificationSuccess, while Fail stores a message that recomposes the content with the error
 * shown.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import com.brarelix.jalrovia.promos.ui.compose.PromotionCompositionLocals
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarelix.jalrovia.account.viewmodel.VerificationCodeResult
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.design.compose.components.OtpSection
import com.brarelix.jalrovia.design.compose.components.ScaffoldPage
import com.brarelix.jalrovia.promos.R
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.ThemeColors
import app.viewmodel2.VerifyCodeViewModel
import kotlin.collections.mapOf

@Composable
fun EnterVerificationCodeScreen(
    rawNumber: String,
    formattedNumber: String,
    onBack: () -> Unit,
    onVerificationSuccess: () -> Unit,
) {
    // An empty string means no error, which hides both the error text and the OTP active icon.
    val error = remember { mutableStateOf("") }
    val context = LocalContext.current

    // The view model comes from the nearest ViewModelStoreOwner, so the same instance survives
    // recomposition.
    val viewModel = viewModel<VerifyCodeViewModel>()
    // The tracker and analytics client may be null, and the safe calls below then skip tracking.
    val workflowManager = PromotionCompositionLocals.getLocalWorkflowTracker().current
    // Success and failure are both recorded under this one workflow name.
    val workflowName = WorkflowName.SET_MOBILE_NUMBER
    val analytics = PromotionCompositionLocals.getLocalAnalyticsClient().current

    // Collects every result the view model emits, so a Fail equal to the previous one sets the
    // error again.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { result ->
            when (result) {
                VerificationCodeResult.Success -> {
                    workflowManager?.recordSuccess(workflowName, null)
                    onVerificationSuccess.invoke()
                }
                is VerificationCodeResult.Fail -> {
                    // The failure message is resolved against the current context, so the recorded
                    // text and the displayed text come from the same call.
                    workflowManager?.recordFailure(workflowName, result.getMessage(context), null)
                    error.value = result.getMessage(context)
                }
            }
        }
    }

    // The constant key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        analytics?.trackScreen(
            screenName = ScreenName.VERIFY_MOBILE_NUMBER,
            data =
                mapOf(ParameterName.CONTEXT to ParameterValue.COMPETITION.toString()),
        )
    }

    // Only formattedNumber is displayed, while rawNumber is what gets sent for verification.
    VerificationCodeContent(
        formattedNumber = formattedNumber,
        onBackClick = onBack,
        onFilled = { code ->
            viewModel.verifyCode(rawNumber, code).also {
                // The error is cleared after verifyCode returns, so a new submission hides the
                // previous error.
                error.value = ""
            }
        },
        onClear = {
            error.value = ""
        },
        error = error.value,
    )
}

@Composable
fun VerificationCodeContent(
    formattedNumber: String,
    onBackClick: () -> Unit,
    onFilled: (String) -> Unit,
    onClear: () -> Unit,
    error: String = "",
) {
    // The whole body is passed as a lambda, and the page scaffold decides where it is placed.
    ScaffoldPage.showPage(
        leadingIconClick = onBackClick,
        heading = stringResource(R.string.verify_title),
        subheading = stringResource(R.string.verify_subtitle),
        content = {
        Text(
            text = formattedNumber,
            textAlign = TextAlign.Center,
            style =
                AppTheme.typography.h3.copy(
                    fontWeight = FontWeight.Bold,
                ),
        )
        Spacer(modifier = Modifier.height(AppTheme.sizes.spaceBefore))

        Text(
            text = stringResource(R.string.label_verification_code),
            color = AppColors.darkGrey,
            textAlign = TextAlign.Center,
            style = AppTheme.textStyles.label,
        )

        OtpSection(
            length = 6,
            initialCode = "",
            onFilled = onFilled,
            onClear = onClear,
            showActiveIcon = error.isNotEmpty(),
        )

        if (error.isNotEmpty()) {
            // This text appears below the OTP row only when error is non-empty, the same condition
            // that drives showActiveIcon.
            Text(
                text = error,
                modifier =
                    Modifier
                        .padding(
                            top = AppTheme.sizes.padding,
                        ),
                color = ThemeColors.error,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.caption1,
            )
        }
    })
}
