/*
 * Starts an instant-draw entry once, plays a bouncing-gift Lottie animation, and then calls one of
 * three navigation callbacks chosen from the view model's draw result. Two StateFlows from
 * DrumRollViewModel drive the screen: drawError skips the animation and goes straight to the error
 * callback with empty texts. drawState is checked only once the animation's progress reaches 1. If
 * the result comes in after that, the new state causes a recomposition while progress is still 1,
 * and navigation then happens.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.drumroll

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brarelix.jalrovia.promos.R
import com.brarelix.jalrovia.promos.usecase.EnterInstantDrawResult
import com.brarelix.jalrovia.promos.viewmodel.DrumRollViewModel

@Composable
fun DrumRollScreen(
    offerId: String,
    centerSlug: String,
    gotoSuccess: (String, String) -> Unit,
    gotoUnlucky: (String, String) -> Unit,
    goToError: (String, String) -> Unit
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the same view
    // model and its state survive recomposition.
    val viewModel: DrumRollViewModel = viewModel()

    // collectAsState with no initial value needs a StateFlow. Each new emission recomposes this
    // function and checks the routing again.
    val drawResult by viewModel.drawState.collectAsState()
    val drawError by viewModel.drawError.collectAsState()

    // The composition loads asynchronously, and its value stays null until the raw resource has
    // been parsed.
    val drumRollCompositionSpec = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.bouncing_gift)
    )
    // Progress runs from 0 to 1. With the default single iteration, it plays once and stays at 1.
    val lottieAnimState = animateLottieCompositionAsState(drumRollCompositionSpec.value)

    // Keying on Unit starts the draw entry only when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.enterInstantDraw(offerId, centerSlug)
    }

    when {
        // The check is for true exactly, so a false or null drawError falls through and the
        // animation is shown.
        drawError == true -> goToError.invoke("", "")
        else -> {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val animation = createRef()

                LottieAnimation(
                    composition = drumRollCompositionSpec.value,
                    progress = { lottieAnimState.progress },
                    modifier = Modifier
                        .constrainAs(animation) {
                            centerHorizontallyTo(parent)
                            // A bias of 0.4 puts 40% of the free vertical space above the
                            // animation, so it sits a little above centre.
                            linkTo(
                                top = parent.top,
                                bottom = parent.bottom,
                                bias = 0.4f
                            )
                        }
                        .size(
                            width = dimensionResource(id = R.dimen.animation_size),
                            height = dimensionResource(id = R.dimen.animation_size)
                        ),
                )

                // Navigate once the animation has played to the end
                if(lottieAnimState.progress == 1f){
                    // The delegated state is copied into a local val so that the is-checks can
                    // smart-cast it and read instantDraw.
                    when (val result = drawResult) {
                        is EnterInstantDrawResult.Success -> {
                            // A null title or body is passed on as an empty string.
                            gotoSuccess.invoke(result.instantDraw.title ?: "", result.instantDraw.body ?: "")
                        }
                        is EnterInstantDrawResult.Unlucky -> {
                            gotoUnlucky.invoke(result.instantDraw.title ?: "", result.instantDraw.body ?: "")
                        }
                        is EnterInstantDrawResult.Error -> {
                            goToError.invoke(result.instantDraw.title ?: "", result.instantDraw.body ?: "")
                        }
                        // Unavailable has no payload, so the error callback gets empty texts.
                        EnterInstantDrawResult.Unavailable -> {
                            goToError.invoke("", "")
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
        }
    }
}
