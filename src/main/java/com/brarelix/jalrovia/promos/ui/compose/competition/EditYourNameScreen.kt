/*
 * Lets the user edit a first and last name and submits them through UpdateNameViewModel.
 * EditYourNameScreen keeps the edited values in remembered state and passes change callbacks to
 * EditYourNameForm. The confirm action asks the ViewModel to update the name. The screen collects
 * the ViewModel's result flow: success records the workflow and hands the edited names to
 * onSuccess, while an error records a failure and shows a snackbar in the form's footer. A
 * one-time effect reports the screen view and sets a context parameter on the workflow.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import com.brarelix.jalrovia.promos.ui.compose.PromotionCompositionLocals
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brarelix.jalrovia.analytics.ParameterName
import com.brarelix.jalrovia.analytics.ParameterValue
import com.brarelix.jalrovia.analytics.ScreenName
import com.brarelix.jalrovia.analytics.WorkflowName
import com.brarelix.jalrovia.design.compose.components.NameEntryItem
import com.brarelix.jalrovia.design.compose.components.showPage
import com.brarelix.jalrovia.promos.R
import com.brarelix.jalrovia.promos.viewmodel.compose.UpdateNameResult
import com.brarelix.jalrovia.promos.viewmodel.compose.UpdateNameViewModel
import kotlinx.coroutines.launch

@Composable
fun EditYourNameScreen(
    firstName: String = "",
    lastName: String = "",
    onBackClick: (() -> Unit)? = null,
    onSuccess: (String, String) -> Unit
) {
    // Seeded from the parameters only on first composition; remember has no key, so a later change
    // to firstName or lastName does not reset what the user typed.
    var updatedFirstName by remember { mutableStateOf(firstName) }
    var updatedLastName by remember { mutableStateOf(lastName) }

    val viewModel: UpdateNameViewModel = viewModel()
    val scope = rememberCoroutineScope()
    val snackBarHostState = remember { SnackbarHostState() }

    // Resolved here because stringResource is composable and cannot be called inside the coroutine
    // that shows the snackbar.
    val errorText = stringResource(R.string.name_update_error)

    val analyticsName = WorkflowName.SET_PROFILE_NAME
    // Both locals may be null; each use below goes through ?., so tracking is skipped when none is
    // provided.
    val workflowTracker = PromotionCompositionLocals.getLocalWorkflowTracker().current
    val analyticsClient = PromotionCompositionLocals.getLocalAnalyticsClient().current

    // Collects every result the ViewModel emits, so an Error that follows an Error is handled too.
    LaunchedEffect(viewModel) {
        viewModel.resultFlow.collect { result ->
            when (result) {
                UpdateNameResult.Success -> {
                    workflowTracker?.recordSuccess(analyticsName, null)
                    // Reads the state when Success arrives, so onSuccess gets the values held at
                    // that moment.
                    onSuccess(updatedFirstName, updatedLastName)
                }
                UpdateNameResult.Error -> {
                    workflowTracker?.recordFailure(analyticsName, "", null)
                    // Launched in the screen's scope rather than the effect's, so the collection
                    // does not wait while a snackbar is on screen.
                    scope.launch {
                        snackBarHostState.showSnackbar(errorText)
                    }
                }
            }
        }
    }

    // With a constant key this runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(true) {
        analyticsClient?.trackScreen(
            screenName = ScreenName.SET_PROFILE_NAME,
            data = mapOf(
                ParameterName.CONTEXT to ParameterValue.COMPETITION.toString()
            )
        )
        workflowTracker?.unregister(analyticsName)
        // Runs after unregister; if getWorkflow returns null the parameter is not set.
        workflowTracker?.getWorkflow(analyticsName)?.putParameter(
            name = ParameterName.CONTEXT,
            value = ParameterValue.COMPETITION.toString()
        )
    }

    // Passes the original names as initial field values; edits come back only through onFirstName
    // and onLastName.
    EditYourNameForm(
        firstName = firstName,
        lastName = lastName,
        onBackClick = onBackClick,
        onCtaClick = { viewModel.updateName(updatedFirstName, updatedLastName) },
        onFirstName = { updatedFirstName = it },
        onLastName = { updatedLastName = it },
        snackBarHostState = snackBarHostState,
        isCtaEnabled = {
            updatedFirstName.isNotBlank() && updatedLastName.isNotBlank()
        }
    )
}

/**
 * Holds no state of its own and reports every field change and click through its callbacks.
 */
@Composable
fun EditYourNameForm(
    firstName: String,
    lastName: String,
    onBackClick: (() -> Unit)?,
    onCtaClick: () -> Unit,
    onFirstName: (String) -> Unit,
    onLastName: (String) -> Unit,
    snackBarHostState: SnackbarHostState? = null,
    isCtaEnabled: () -> Boolean
) {
    showPage(
        leadingIconClick = onBackClick,
        heading = stringResource(id = R.string.edit_title),
        subheading = stringResource(R.string.edit_subtitle),
        actionLabel = stringResource(R.string.confirm_name),
        actionClick = onCtaClick,
        actionEnabled = isCtaEnabled(),
        content = {
            NameEntryItem(
                initialName = firstName,
                onEntry = { onFirstName(it) },
                label = stringResource(id = R.string.first_name_hint)
            )
            NameEntryItem(
                initialName = lastName,
                onEntry = { onLastName(it) },
                label = stringResource(id = R.string.last_name_hint),
            )
        },
        footer = {
            snackBarHostState?.let {
                // Only reached when a host state was given; with null the footer stays empty.
                Column {
                    SnackbarHost(
                        hostState = it,
                        snackbar = { data -> Snackbar(snackbarData = data) }
                    )
                }
            }
        }
    )
}
