/*
 * Renders a Result2 value by crossfading between caller-supplied slots for loading, success and
 * error. DataStateContent picks the slot from the state's subtype and hands the slot the payload
 * or the Throwable. The default error slot, UnknownErrorContent, shows a generic message whose
 * button pops the loyalty program navigation back stack.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.integerResource
import com.brarelix.jalrovia.design.compose.components.errorMessage
import com.brarelix.jalrovia.loyaltycardsui.R
import com.brarelix.jalrovia.loyaltycardsui.compose.screen.LoyaltyProgramDestinations
import com.brarelix.jalrovia.loyaltycardsui.compose.state.Result2
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.getNavController

@Composable
fun <T> DataStateContent(
    modifier: Modifier = Modifier,
    dataState: Result2<T>,
    loadingContent: @Composable () -> Unit = {},
    content: @Composable (T) -> Unit,
    errorContent: @Composable (Throwable) -> Unit = { UnknownErrorContent() },
) {
    // Each new dataState fades in over the platform's long animation time, and any Result2 subtype
    // other than these three draws nothing.
    Crossfade(
        targetState = dataState,
        modifier = modifier,
        animationSpec =
            tween(
                durationMillis = integerResource(android.R.integer.config_longAnimTime),
            ),
    ) { state ->
        when (state) {
            is Result2.Loading -> {
                loadingContent()
            }

            is Result2.Success -> {
                content(state.data)
            }

            is Result2.Error -> {
                errorContent(state.error)
            }

            else -> {}
        }
    }
}

@Composable
private fun UnknownErrorContent() {
    // The controller is read during composition so that the button's click lambda can later pop
    // back from the screen that shows the error.
    val navController = getNavController<LoyaltyProgramDestinations>()
    errorMessage(
        title = R.string.generic_unknown_error_title,
        message = R.string.please_try_again_message,
        onClick = { navController.popBackStack() },
    )
}
