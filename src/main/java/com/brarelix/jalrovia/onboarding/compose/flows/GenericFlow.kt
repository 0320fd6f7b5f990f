/*
 * Runs the reward sign-up journey as one composable that swaps screens by holding the current step
 * in a remembered destination state. Each screen's callbacks assign a new destination, which
 * recomposes into the matching branch of the when. The usual path is benefits, email, email code,
 * account created, optional name edit, mobile number, permissions, then center selection. A login
 * shortcut joins that path at account created. The chosen region is kept in separate state and
 * read by later steps. The caller's onCancel is reached only from the benefits screen, and
 * onComplete only from center selection.
 */
package com.brarelix.jalrovia.onboarding.compose.flows

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.brarelix.jalrovia.design.compose.theme.JalroviaPlusTheme
import com.brarelix.jalrovia.design.compose.theme.lightColors
import com.brarelix.jalrovia.login.ui.compose.EnterEmailCodeScreen
import com.brarelix.jalrovia.login.ui.compose.EnterEmailScreen
import com.brarelix.jalrovia.login.ui.compose.LoginScreen
import com.brarelix.jalrovia.onboarding.compose.RewardsWebViewCredentialsUseCase
import com.brarelix.jalrovia.onboarding.compose.screens.AccountCreatedScreen
import com.brarelix.jalrovia.onboarding.compose.screens.generalBenefitsScreen
import com.brarelix.jalrovia.onboarding.compose.screens.RegionSelectionScreen
import com.brarelix.jalrovia.promos.ui.compose.competition.EditYourNameScreen
import com.brarelix.jalrovia.promos.ui.compose.components.mobileNumberFlow

/**
 * The caller supplies two exit callbacks and everything else is internal, so the whole flow
 * restarts if this composable leaves composition.
 */
@Composable
fun GenericFlow(
    onCancel: () -> Unit,
    onComplete: () -> Unit,
) {
    // Plain remember keeps the step across recompositions but not across removal from composition.
    var destination: RewardsWebViewCredentialsUseCase by remember {
        mutableStateOf<RewardsWebViewCredentialsUseCase>(RewardsWebViewCredentialsUseCase.GeneralBenefits)
    }
    // Defaults to true until the user picks a region. Only the region selection callbacks change
    // it.
    var isAustralia by remember { mutableStateOf(true) }

    // Binding to dest lets the branches smart cast and read carried data such as email or names,
    // which the delegated var itself cannot give.
    when (val dest = destination) {
        is RewardsWebViewCredentialsUseCase.GeneralBenefits -> {
            // From here the user can cancel the whole flow, pick a region, or start either the
            // email or the login path.
            generalBenefitsScreen(
                onEnterEmailClick = { destination = RewardsWebViewCredentialsUseCase.EnterEmail },
                onLoginClick = { destination = RewardsWebViewCredentialsUseCase.Login },
                onCancel = onCancel,
                onRegionSelectionClick = { destination = RewardsWebViewCredentialsUseCase.RegionSelection },
            )
        }

        RewardsWebViewCredentialsUseCase.RegionSelection -> {
            // Either choice sets the region and returns to the benefits screen, so this screen
            // never moves the flow forward.
            RegionSelectionScreen(
                onAustraliaClick = {
                    isAustralia = true
                    destination = RewardsWebViewCredentialsUseCase.GeneralBenefits
                },
                onNzClick = {
                    isAustralia = false
                    destination = RewardsWebViewCredentialsUseCase.GeneralBenefits
                },
            )
        }

        is RewardsWebViewCredentialsUseCase.CenterSelection -> {
            // Reads dest.isAustralia, the value copied when leaving Permissions, not the live
            // state. Back returns all the way to the benefits screen.
            CenterSelectionFlow(
                isAustralia = dest.isAustralia,
                onBack = { destination = RewardsWebViewCredentialsUseCase.GeneralBenefits },
                onComplete = { onComplete() },
            )
        }

        RewardsWebViewCredentialsUseCase.Login -> {
            // A successful login skips the email and code steps and lands on AccountCreated.
            // Closing returns to the benefits screen.
            LoginScreen(
                onLoginSuccessful = { destination = RewardsWebViewCredentialsUseCase.AccountCreated },
                onClose = { destination = RewardsWebViewCredentialsUseCase.GeneralBenefits },
            )
        }
        // Going to login from here opens LoginScreen directly.
        RewardsWebViewCredentialsUseCase.EnterEmail ->
            EnterEmailScreen(
                onLoginClick = { destination = RewardsWebViewCredentialsUseCase.Login },
                onCreateAccountSuccessful = { email ->
                    destination =
                        RewardsWebViewCredentialsUseCase.EnterEmailCode(
                            email = email,
                        )
                },
            )

        is RewardsWebViewCredentialsUseCase.EnterEmailCode ->
            EnterEmailCodeScreen(
                email = dest.email,
                onInvalidEmail = {
                    destination =
                        RewardsWebViewCredentialsUseCase.EnterEmail
                },
                onAccountCreated = {
                    destination =
                        RewardsWebViewCredentialsUseCase.AccountCreated
                },
            )
        RewardsWebViewCredentialsUseCase.AccountCreated -> {
            // A wrong name opens EditYourName prefilled with the names reported here. Its onSave
            // ignores the edited values and only advances to MobileNumber.
            AccountCreatedScreen(
                onNextClick = {
                    destination =
                        RewardsWebViewCredentialsUseCase.MobileNumber
                },
                onNameIncorrect = { firstName, lastName ->
                    destination =
                        RewardsWebViewCredentialsUseCase.EditYourName(
                            firstName = firstName,
                            lastName = lastName,
                        )
                },
            )
        }
        is RewardsWebViewCredentialsUseCase.EditYourName ->
            EditYourNameScreen(
                firstName = dest.firstName,
                lastName = dest.lastName,
                onSave = { _, _ ->
                    destination =
                        RewardsWebViewCredentialsUseCase.MobileNumber
                },
            )

        RewardsWebViewCredentialsUseCase.MobileNumber -> {
            // Finishing and going back both continue to Permissions. For example, with New Zealand
            // chosen earlier, isAustralia is false here.
            mobileNumberFlow(
                onDone = {
                    destination =
                        RewardsWebViewCredentialsUseCase.Permissions
                },
                onBack = {
                    destination =
                        RewardsWebViewCredentialsUseCase.Permissions
                },
                isAustralia = isAustralia,
            )
        }
        RewardsWebViewCredentialsUseCase.Permissions -> {
            // Only this step is wrapped in JalroviaPlusTheme with lightColors, so the permissions
            // screens get that theme regardless of the surrounding one.
            JalroviaPlusTheme(lightColors()) {
                // Back and next both build CenterSelection from the current isAustralia value,
                // freezing the region for that step.
                PermissionsFlow(
                    onBack = {
                        destination =
                            RewardsWebViewCredentialsUseCase.CenterSelection(
                                isAustralia = isAustralia,
                            )
                    },
                    onNext = { _ ->
                        destination =
                            RewardsWebViewCredentialsUseCase.CenterSelection(
                                isAustralia = isAustralia,
                            )
                    },
                )
            }
        }
    }
}
