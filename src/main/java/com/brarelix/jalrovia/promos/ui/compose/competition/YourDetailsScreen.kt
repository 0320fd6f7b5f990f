package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brarelix.jalrovia.design.compose.components.CompJalroviaPage
import com.brarelix.jalrovia.design.compose.components.LinkText
import com.brarelix.jalrovia.design.compose.components.clickableListItem
import com.brarelix.jalrovia.promos.R
import kotlinx.coroutines.launch
import resources.StringResources
import app.theme.AppTheme

/**
 * The state row appears only when onStateClick is non-null. The name and state are passed to
 * onCtaClick even when that row is hidden.
 */
@Composable
fun YourDetailsScreen(
    firstName: String,
    lastName: String,
    auState: String,
    countryCode: String,
    localNumber: String,
    onNameClick: () -> Unit,
    onStateClick: (() -> Unit)?,
    onPhoneClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onCloseClick: (() -> Unit)?,
    onBackClick: (() -> Unit)?,
    onCtaClick: (titleName: String, state: String) -> Unit,
    successMessageRes: Int? = null
) {
    // This scope is tied to this composition, so snackbars still waiting are cancelled when the
    // screen leaves it.
    val coroutineScope = rememberCoroutineScope()
    // Remembered so every launch and the SnackbarHost below share one host across recompositions.
    val successSnackbarHostState = remember { SnackbarHostState() }

    // Shows the success message on every composition that carries one
    successMessageRes?.let {
        // The string is resolved here, before launching, so the coroutine only needs the finished
        // text.
        val msg = StringResources.getString(it)
        // showSnackbar suspends until the snackbar is dismissed, so it must run in a coroutine.
        // Each launch queues its own snackbar.
        coroutineScope.launch {
            successSnackbarHostState.showSnackbar(msg)
        }
    }

    // The main button needs both phone parts; names are not checked. Empty names reach onCtaClick
    // as a single space " ".
    CompJalroviaPage(
        topBarTitle = StringResources.getString(R.string.offer),
        onBackButtonClick = onBackClick,
        onCloseButtonClick = onCloseClick,
        title = StringResources.getString(R.string.personal_details_title),
        subtitle = StringResources.getString(R.string.personal_details_subtitle),
        onMainButtonClick = {
            onCtaClick("$firstName $lastName", auState)
        },
        mainButtonText = StringResources.getString(R.string.personal_details_btn),
        mainButtonEnabled = countryCode.isNotEmpty() && localNumber.isNotEmpty(),
        content = {
            clickableListItem(
                text = "$firstName $lastName",
                hintText = StringResources.getString(R.string.name_hint),
                endIcon = R.drawable.ic_chevron,
                onClick = { onNameClick() }
            )

            onStateClick?.let { onClick ->
                clickableListItem(
                    text = auState,
                    hintText = StringResources.getString(R.string.state_hint),
                    endIcon = R.drawable.ic_chevron,
                    onClick = { onClick() }
                )
            }

            val phoneText = if (countryCode.isEmpty() || localNumber.isEmpty()) {
                // The placeholder shows unless both parts are present, which is the same rule that
                // enables the main button.
                StringResources.getString(R.string.enter_mobile_number)
            } else {
                "$countryCode $localNumber"
            }
            clickableListItem(
                text = phoneText,
                hintText = StringResources.getString(R.string.mobile_number),
                endIcon = R.drawable.ic_chevron,
                onClick = { onPhoneClick() }
            )
        },
        additionalContentBelow = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SnackbarHost(
                    hostState = successSnackbarHostState,
                    snackbar = { getSnackbarContent(it) }
                )
            }
        },
        additionalContentAboveButton = {
            LinkText(
                StringResources.getString(R.string.terms_and_conditions_message),
                modifier = Modifier.padding(vertical = AppTheme.spacing.xxl),
            ) { _ -> onTermsAndConditionsClick() }
        }
    )
}
