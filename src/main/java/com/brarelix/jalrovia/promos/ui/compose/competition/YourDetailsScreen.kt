/*
 * Renders the personal-details step of a competition offer, with a name row, an optional state row
 * and a mobile number row, plus a terms link and a confirm action. The screen holds no data of its
 * own. The caller passes in the current values and one callback per row, and the action sends the
 * joined full name and state back through onCtaClick. A remembered SnackbarHostState is shared by
 * the LaunchedEffect, which posts successMessageRes, and the footer's SnackbarHost, which displays
 * it.
 */
package com.brarelix.jalrovia.promos.ui.compose.competition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.brarelix.jalrovia.design.compose.components.showPage
import com.brarelix.jalrovia.design.compose.components.LinkText
import com.brarelix.jalrovia.design.compose.components.clickableListItem
import com.brarelix.jalrovia.promos.R
import kotlinx.coroutines.launch
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme

/**
 * The back and close handlers are nullable and passed straight to showPage, and the state row is
 * drawn only when onStateClick is non-null.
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
    val coroutineScope = rememberCoroutineScope()
    // remember keeps one host across recompositions, so the effect and the footer's SnackbarHost
    // always point at the same instance.
    val successSnackbarHostState = remember { SnackbarHostState() }

    // Shows the success message once each time a new one arrives
    successMessageRes?.let {
        // Resolving the id to text makes the message text itself the effect key, and a null
        // successMessageRes shows nothing.
        val msg = stringResource(it)
        // showSnackbar suspends until the snackbar is dismissed, so it must run in a coroutine.
        // The effect starts again only when the message changes, not on every recomposition.
        LaunchedEffect(msg) {
            successSnackbarHostState.showSnackbar(msg)
        }
    }

    // actionEnabled checks only the phone parts, so countryCode "+61" with an empty localNumber
    // keeps the action disabled, while empty names or state are not checked; onCtaClick receives,
    // for example, "Ana Lee" and the state.
    showPage(
        title = stringResource(R.string.offer),
        leadingIconClick = onBackClick,
        closeClick = onCloseClick,
        heading = stringResource(R.string.personal_details_title),
        subheading = stringResource(R.string.personal_details_subtitle),
        actionClick = {
            onCtaClick("$firstName $lastName", auState)
        },
        actionLabel = stringResource(R.string.personal_details_btn),
        actionEnabled = countryCode.isNotEmpty() && localNumber.isNotEmpty(),
        header = {
            clickableListItem(
                text = "$firstName $lastName",
                caption = stringResource(R.string.name_hint),
                icon = R.drawable.ic_chevron,
                onClick = { onNameClick() }
            )

            onStateClick?.let { onClick ->
                clickableListItem(
                    text = auState,
                    caption = stringResource(R.string.state_hint),
                    icon = R.drawable.ic_chevron,
                    onClick = { onClick() }
                )
            }

            val phoneText = if (countryCode.isEmpty() || localNumber.isEmpty()) {
                // The placeholder is shown when either part is empty, so a half-filled number is
                // never displayed; with both parts present the row reads, for example, "+61
                // 412345678".
                stringResource(R.string.enter_mobile_number)
            } else {
                "$countryCode $localNumber"
            }
            clickableListItem(
                text = phoneText,
                caption = stringResource(R.string.mobile_number),
                icon = R.drawable.ic_chevron,
                onClick = { onPhoneClick() }
            )
        },
        footer = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Displays snackbars posted to successSnackbarHostState, drawing each one with
                // CompetitionComposables2.snackbarContent.
                SnackbarHost(
                    hostState = successSnackbarHostState,
                    snackbar = { CompetitionComposables2.snackbarContent(it) }
                )
            }
        },
        content = {
            LinkText(
                stringResource(R.string.terms_and_conditions_message),
                modifier = Modifier.padding(vertical = AppTheme.spacing.xxl),
            ) { _ -> onTermsAndConditionsClick() }
        }
    )
}
