/*
 * Renders the onboarding welcome page and hands every user choice to a callback supplied by the
 * caller. WelcomeScreen passes its four callbacks straight through to a private content function.
 * That function builds a closable, titled page with ScaffoldPage.showPage. The body holds one
 * clickable link-styled caption. The footer holds another such caption above a Google button and
 * an email button, each followed by a medium spacer. Neither function keeps state of its own, so
 * all behaviour leaves through the lambdas.
 */
package com.brarelix.jalrovia.onboarding.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.brarelix.jalrovia.design.compose.components.ScaffoldPage
import com.brarelix.jalrovia.design.compose.components.outlinedButtonWithIcon
import com.brarelix.jalrovia.onboarding.R

@Composable
fun WelcomeScreen(
    onContinueWithEmail: () -> Unit,
    onContinueWithGoogle: () -> Unit,
    onClose: () -> Unit,
    onNotInAustralia: () -> Unit
) {
    // Arguments are passed by position, so this call must match the parameter order of
    // WelcomeContent; swapping two of these same-typed () -> Unit lambdas would still compile but
    // wire the wrong actions.
    WelcomeContent(onContinueWithEmail, onContinueWithGoogle, onClose, onNotInAustralia)
}

@Composable
private fun WelcomeContent(
    onContinueWithEmail: () -> Unit,
    onContinueWithGoogle: () -> Unit,
    onClose: () -> Unit,
    onNotInAustralia: () -> Unit

) {
    // The heading slot is given null and both buttons are fixed at enabled = true, so no state on
    // this page can disable them.
    ScaffoldPage.showPage(
        title = stringResource(R.string.welcome_to_wesfield_app),
        closeClick = onClose,
        heading = null,
        footer = {
            Text(
                text = stringResource(R.string.onboarding_tc),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.link,
                modifier = Modifier.padding(vertical = AppTheme.spacing.medium)
                    .clickable { onNotInAustralia() }
            )

            outlinedButtonWithIcon(
                text = stringResource(R.string.continue_with_google),
                icon = R.drawable.ic_google_logo,
                onClick = onContinueWithGoogle,
                enabled = true
            )

            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))

            outlinedButtonWithIcon(
                text = stringResource(R.string.continue_with_email),
                icon = R.drawable.ic_mail,
                onClick = onContinueWithEmail,
                enabled = true,
                inverted = true
            )

            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
        },
        content = {
        Text(
            stringResource(R.string.not_in_australia), style = AppTheme.typography.caption,
            color = AppTheme.colors.link,
            modifier = Modifier.padding(vertical = AppTheme.spacing.medium).clickable { onNotInAustralia() })
        })
}
