/*
 * Maps each AnimationType to the Compose enter and exit transitions used for forward navigation
 * and for popping back. The sliding types pair a 400 ms slide with a 400 ms fade. The pop
 * transitions mirror the forward offsets, so going back visibly runs the opposite way.
 */
package app.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import com.brarelix.jalrovia.loyaltycardsui.navigationcore.AnimationType

/**
 * Forward enter: the incoming screen starts 800 px to the right (or below) and slides to 0 while
 * fading in, both over 400 ms. The offset lambdas ignore the measured size, so the start is a
 * fixed pixel distance whatever the screen width.
 */
public fun AnimationType.enterTransition(): EnterTransition {
    return when (this) {
        AnimationType.SLIDE_HORIZONTAL -> {
            slideInHorizontally(
                animationSpec = tween(400),
                initialOffsetX = { 800 }
            ) + fadeIn(animationSpec = tween(400))
        }
        AnimationType.SLIDE_VERTICAL -> {
            slideInVertically(
                animationSpec = tween(400),
                initialOffsetY = { 800 }
            ) + fadeIn(animationSpec = tween(400))
        }
        // FADE has no movement and only changes alpha, over the same 400 ms.
        AnimationType.FADE -> fadeIn(animationSpec = tween(400))
        // NONE gives no animation, so the screens swap at once.
        AnimationType.NONE -> EnterTransition.None
    }
}

/**
 * Forward exit: the outgoing screen moves 400 px left (or up), half the enter distance, while it
 * fades out.
 */
public fun AnimationType.exitTransition(): ExitTransition {
    return when (this) {
        AnimationType.SLIDE_HORIZONTAL -> {
            slideOutHorizontally(
                animationSpec = tween(400),
                targetOffsetX = { -400 }
            ) + fadeOut(animationSpec = tween(400))
        }
        AnimationType.SLIDE_VERTICAL -> {
            slideOutVertically(
                animationSpec = tween(400),
                targetOffsetY = { -400 }
            ) + fadeOut(animationSpec = tween(400))
        }
        AnimationType.FADE -> fadeOut(animationSpec = tween(400))
        AnimationType.NONE -> ExitTransition.None
    }
}

/**
 * Pop enter mirrors enterTransition: the revealed screen comes in from -800 px, on the left or top
 * side, where exitTransition sent it.
 */
public fun AnimationType.popEnterTransition(): EnterTransition {
    return when (this) {
        AnimationType.SLIDE_HORIZONTAL -> {
            slideInHorizontally(
                animationSpec = tween(400),
                initialOffsetX = { -800 }
            ) + fadeIn(animationSpec = tween(400))
        }
        AnimationType.SLIDE_VERTICAL -> {
            slideInVertically(
                animationSpec = tween(400),
                initialOffsetY = { -800 }
            ) + fadeIn(animationSpec = tween(400))
        }
        AnimationType.FADE -> fadeIn(animationSpec = tween(400))
        AnimationType.NONE -> EnterTransition.None
    }
}

/**
 * Pop exit mirrors exitTransition: the dismissed screen leaves toward +400 px, to the right or
 * down, the side it entered from.
 */
public fun AnimationType.popExitTransition(): ExitTransition {
    return when (this) {
        AnimationType.SLIDE_HORIZONTAL -> {
            slideOutHorizontally(
                animationSpec = tween(400),
                targetOffsetX = { 400 }
            ) + fadeOut(animationSpec = tween(400))
        }
        AnimationType.SLIDE_VERTICAL -> {
            slideOutVertically(
                animationSpec = tween(400),
                targetOffsetY = { 400 }
            ) + fadeOut(animationSpec = tween(400))
        }
        AnimationType.FADE -> fadeOut(animationSpec = tween(400))
        AnimationType.NONE -> ExitTransition.None
    }
}
