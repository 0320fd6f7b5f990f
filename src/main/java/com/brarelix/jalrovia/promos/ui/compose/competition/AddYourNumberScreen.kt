/*
 * Shows a phone-number entry page for a competition flow and sends the country code joined to the
 * number to a view model. AddYourNumberScreen keeps the entered values and a snackbar flag in
 * remembered state. It passes setters and an enabled check down to the stateless
 * AddYourNumberContent. It then reacts to the view model's event flow: a success hands the current
 * code and number to onCodeSent, and a failure records a workflow failure and shows its message in
 * a snackbar. A one-time effect tracks the screen view and tags the set-mobile-number workflow
 * with the competition context.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import com.brarelix.jalrovia.promos.ui.compose.PromotionCompositionLocals
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.AppTheme
import app.viewmodel2.AddMobileNumberViewModel
import com.brarelix.jalrovia.account.viewmodel.AddMobileResult
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.design.compose.components.PhoneEntryItem
import com.brarelix.jalrovia.design.compose.components.ScaffoldPage
import com.brarelix.jalrovia.promos.R

/**
 * Holds no state of its own. isCtaEnabled is called while this function composes, so any state the
 * lambda reads is observed here and a change re-evaluates the button's enabled flag.
 */
@Composable
internal fun AddYourNumberContent(
    initialMobileNumber: String,
    initialCountryCode: String,
    onCountryCode: (String) -> Unit,
    onMobileNumber: (String) -> Unit,
    onCtaClick: () -> Unit,
    onBackClick: (() -> Unit)?,
    isCtaEnabled: () -> Boolean,
    snackbarHostState: SnackbarHostState? = null
) {

    ScaffoldPage.showPage(
        leadingIconClick = onBackClick,
        heading = stringResource(R.string.add_number_title),
        subheading = stringResource(R.string.add_number_subtitle),
        content = {
            PhoneEntryItem(
                initialMobileNumber,
                initialCountryCode,
                stringResource(R.string.mobile_phone),
                onCountryCode,
                onMobileNumber,
                listOf(
                    stringResource(id = R.string.country_code_au),
                    stringResource(id = R.string.country_code_nz)
                )
            )
        },
        actionLabel = stringResource(R.string.cta_continue),
        actionClick = onCtaClick,
        actionEnabled = isCtaEnabled(),
        footer = {
            snackbarHostState?.let {
                // The footer holds a snackbar host only when a host state is passed; with null the
                // footer is empty.
                SnackbarHost(
                    hostState = it,
                    modifier = Modifier.padding(vertical = AppTheme.spacing.margin16),
                    snackbar = { data -> Snackbar(data) }
                )
            }
        }
    )
}

/**
 * The initial number and code seed remembered state only on the first composition, because
 * remember has no keys. Later changes to these parameters do not reset what the user typed.
 */
@Composable
fun AddYourNumberScreen(
    initialMobileNumber: String,
    initialCountryCode: String,
    onBack: (() -> Unit)? = null,
    onCodeSent: (String, String) -> Unit
) {
    val viewModel: AddMobileNumberViewModel = viewModel()
    // Either local may give null, so every use below goes through a safe call.
    val workflowManager = PromotionCompositionLocals.getLocalWorkflowTracker().current
    val analytics = PromotionCompositionLocals.getLocalAnalyticsClient().current
    val name = WorkflowName.SET_MOBILE_NUMBER
    val context = LocalContext.current
    val state = remember { SnackbarHostState() }
    var mobileNumber: String by remember { mutableStateOf(initialMobileNumber) }
    var countryCode: String by remember { mutableStateOf(initialCountryCode) }
    // This flag is set when a failure arrives and cleared when its snackbar is dismissed, which
    // keeps the button disabled in between.
    var isSnackbar by remember { mutableStateOf(false) }

    // Collects every result the view model emits, so a Fail equal to the previous one shows its
    // snackbar again.
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { x ->
            when (x) {
                is AddMobileResult.Success -> {
                    // The delegated state is read when the success arrives, so this passes the
                    // latest typed values rather than the initial ones.
                    onCodeSent(countryCode, mobileNumber)
                }

                is AddMobileResult.Fail -> {
                    workflowManager?.recordFailure(
                        name,
                        x.getMessage(context),
                        null
                    )
                    isSnackbar = true
                    val result =
                        state.showSnackbar(x.getMessage(context))
                    if (result == SnackbarResult.Dismissed) {
                        isSnackbar = false
                    }
                }
            }
        }
    }
    // A constant key makes this run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        analytics?.trackScreen(
            com.brarelix.jalrovia.analytics.ScreenName.SET_MOBILE_NUMBER,
            mapOf(ParameterName.CONTEXT to ParameterValue.COMPETITION.toString())
        )
        // Any workflow already registered under this name is dropped before the lookup that
        // receives the context parameter.
        workflowManager?.unregister(name)
        workflowManager?.getWorkflow(name)
            ?.putParameter(ParameterName.CONTEXT, ParameterValue.COMPETITION.toString())
    }

    // The button sends the code and number joined with no separator. For example, code 64 and
    // number 211 become 64211.
    AddYourNumberContent(
        initialMobileNumber,
        initialCountryCode,
        { countryCode = it },
        {
            mobileNumber = it
        },
        { viewModel.addMobileNumber(countryCode + mobileNumber) },
        onBack,
        // The CTA stays disabled while an error snackbar is showing
        { (mobileNumber.length) > 0 && !isSnackbar },
        state
    )
}
