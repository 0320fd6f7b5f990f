/*
 * Renders a DataState by cross-fading between a loader, the loaded content and an error view,
 * switching whenever the passed state changes. By default, the error view shows a generic error
 * whose action pops the loyalty program back stack.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import com.brarelix.jalrovia.design.compose.components.genericError
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.screen.LoyaltyProgramDestinations
import com.brarelix.jalrovia.loyaltycardsui.compose.state.DataState
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getNavController

@Composable
internal fun <Type> ApiStateAwareComposable(
    modifier: Modifier = Modifier,
    dataState: DataState<Type>,
    loader: @Composable () -> Unit = { CircularProgressIndicator() },
    content: @Composable (Type) -> Unit,
    error: @Composable (throwable: Throwable) -> Unit = {
        ErrorScreen()
    },
) {
    // Crossfade keys its animation on dataState, so each new state object fades in over the system
    // long animation duration. Each branch receives the state being animated, which during a
    // transition is not always the latest one.
    Crossfade(
        modifier = modifier,
        targetState = dataState,
        animationSpec = tween(durationMillis = integerResource(android.R.integer.config_longAnimTime)),
    ) { apiResult ->
        when (apiResult) {
            is DataState.LoadingState -> loader()
            is DataState.Loaded -> content(apiResult.data)
            is DataState.ErrorState -> error(apiResult.throwable)
            else -> {
                // Do nothing
            }
        }
    }
}

@Composable
private fun ErrorScreen() {
    // The nav controller is read during composition so the error action's lambda can capture it;
    // that action pops only one destination.
    val navController = getNavController<LoyaltyProgramDestinations>()
    genericError(
        title = R.string.generic_unknown_error_title,
        messageResource = R.string.please_try_again_message,
    ) {
        navController.popBackStack()
    }
}
