/*
 * Builds an onboarding screen that offers sign-in with Google or with email. The public
 * GeneralBenefitsScreen passes its four callbacks unchanged to a private screen, which fills the
 * title, bottom and page navigation slots of NewTemplateEditScreen. No state is held here, so
 * every user action leaves through one of the callbacks.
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
import com.brarelix.jalrovia.design.compose.components.NewTemplateEditScreen
import com.brarelix.jalrovia.design.compose.components.jalroviaPlusTextButton
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.onboarding.R

@Composable
fun GeneralBenefitsScreen(
    onContinueWithEmail: () -> Unit,
    onContinueWithGoogle: () -> Unit,
    onClose: () -> Unit,
    onNotInAustralia: () -> Unit,
) {
    // The wrapper adds no state or logic, and each callback reaches the private screen as is.
    GeneralBenefitsPureScreen(
        onContinueWithEmail = onContinueWithEmail,
        onContinueWithGoogle = onContinueWithGoogle,
        onClose = onClose,
        onNotInAustralia = onNotInAustralia,
    )
}

/**
 * Both buttons get a fixed loading = false, so this screen never switches them into a loading
 * state.
 */
@Composable
private fun GeneralBenefitsPureScreen(
    onContinueWithEmail: () -> Unit,
    onContinueWithGoogle: () -> Unit,
    onClose: () -> Unit,
    onNotInAustralia: () -> Unit,
) {
    // Close in the top bar calls onClose directly. The bottom slot stacks the terms text, the
    // Google button and the email button, with a medium spacer after each button. The text in the
    // pageNavButton slot also calls onNotInAustralia.
    NewTemplateEditScreen(
        topAppBarTitle = stringResource(R.string.welcome_to_wesfield_app),
        onClose = onClose,
        bottomComposable = {
            // Tapping the terms text triggers the same action as "not in Australia"
            Text(
                text = stringResource(R.string.onboarding_tc),
                modifier = Modifier.padding(vertical = JalroviaTheme.spacing.medium)
                    .clickable { onNotInAustralia() },
                color = JalroviaTheme.colors.textPrimary,
                style = JalroviaTheme.typography.body,
            )
            jalroviaPlusTextButton(
                title = stringResource(R.string.continue_with_google),
                icon = R.drawable.ic_google_logo,
                onClick = onContinueWithGoogle,
                loading = false,
            )
            Spacer(Modifier.height(JalroviaTheme.spacing.medium))
            jalroviaPlusTextButton(
                title = stringResource(R.string.continue_with_email),
                icon = R.drawable.ic_mail,
                onClick = onContinueWithEmail,
                loading = false,
                enabled = true,
            )
            Spacer(Modifier.height(JalroviaTheme.spacing.medium))
        },
        pageNavButton = { Text(stringResource(R.string.not_in_australia), modifier = Modifier.padding(vertical = JalroviaTheme.spacing.medium).clickable { onNotInAustralia() }, color = JalroviaTheme.colors.textPrimary, style = JalroviaTheme.typography.body) },
    )
}
