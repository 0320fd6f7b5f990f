/*
 * Shows a success animation and a continue button after sign-in, and chooses a sign-up or a login
 * path from the fetched profile status. The profile and the status are fetched once on first
 * composition and collected as state that starts at null. Until the status gives a decision, the
 * button stays disabled and the text reads loading. On press, the sign-up path passes the profile
 * names to onSignup, and the login path calls onLogin.
 */
package com.brarelix.jalrovia.onboarding.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brarelix.jalrovia.design.compose.components.ScaffoldPage
import com.brarelix.jalrovia.login.ui.R
import app.account.isUnset
import app.profile2.ProfileViewModel
import app.theme.AppTheme
import resources.StringResources

/**
 *  Screen shown once the user has signed up or logged in.
 */
@Composable
internal fun AccountCreatedScreen(
    onLogin: () -> Unit,
    onSignup: (firstName: String, lastname: String) -> Unit,
    onBack: (() -> Unit)? = null
) {
    val viewModel: ProfileViewModel = viewModel()
    val userProfileState = viewModel.userProfileFlow.collectAsState(null)
    val profileStatusState = viewModel.profileStatusFlow.collectAsState(null)
    // Null until profile status and jalroviaPlus arrive; true when onboardingCompleted is unset
    // (sign-up), otherwise false. Keyed on the State holder, which stays the same object, so the
    // derived state is created once.
    val isSignup = remember(profileStatusState) { derivedStateOf { profileStatusState.value?.jalroviaPlus?.let {
        isUnset(it.onboardingCompleted)
    } } }
    // Keyed on Unit, so both fetches run once per entry into composition and not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.fetchUserProfile(); viewModel.fetchProfileStatus() }
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.animation_success_light))
    // Setting iterations to 1 plays the success animation a single time instead of looping it.
    val lottieAnimationState = animateLottieCompositionAsState(composition, iterations = 1)
    val buttonText = StringResources.get(R.string.button_continue)
    val buttonAction: () -> Unit = {
        when (isSignup.value) {
            true -> {
                // If the profile has not arrived yet, the press does nothing, even though the
                // status has already enabled the button. Missing names are passed on as empty
                // strings.
                userProfileState.value?.let {
                    onSignup(it.firstName ?: "", it.lastName ?: "")
                }
            }
            // The login path needs no profile data, so it proceeds as soon as the status shows
            // onboarding was completed.
            false -> onLogin()
            else -> {}
        }
    }
    ScaffoldPage.showPage(
        leadingIconClick = onBack,
        title = "",
        heading = null,
        actionLabel = buttonText,
        actionClick = buttonAction,
        actionEnabled = isSignup.value != null,
        content = {
            LottieAnimation(
                composition,
                { lottieAnimationState.progress },
                modifier = Modifier.size(AppTheme.dimens.large, AppTheme.dimens.large)
            )
            val text = when (isSignup.value) {
                true -> StringResources.get(R.string.account_created)
                false -> StringResources.get(R.string.login_successful)
                // Null covers both a status that has not loaded yet and a status with no
                // jalroviaPlus value.
                null -> StringResources.get(R.string.loading)
            }
            Text(
                text = text,
                modifier = Modifier.padding(AppTheme.dimens.medium),
                color = AppTheme.colors.text,
                style = AppTheme.typography.body,
                textAlign = TextAlign.Center
            )
        }
    )
}
