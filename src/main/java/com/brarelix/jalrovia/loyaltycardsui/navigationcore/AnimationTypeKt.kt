/*
 * Maps each AnimationType to the Compose enter and exit transitions for forward navigation and for
 * popping back. On a forward move the new screen comes in from +800 px while the old one leaves
 * toward -400 px. A pop mirrors this: the screen enters from -800 and the outgoing one leaves
 * toward +400. Every animation lasts 400 ms, and the slide variants also fade. NONE turns the
 * transition off.
 */
package com.brarelix.jalrovia.loyaltycardsui.navigationcore

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically

/**
 * The offset lambdas return a fixed pixel count and ignore the full size they are given, so a
 * screen wider than 800 px starts partly in view.
 */
internal fun AnimationType.inEnterAnimation(): EnterTransition = when (this) {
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
    AnimationType.FADE -> {
        fadeIn(animationSpec = tween(400))
    }

    AnimationType.NONE -> EnterTransition.None
}

/**
 * The outgoing screen moves only half as far as the incoming one and fades over the same 400 ms,
 * so it drifts aside rather than leaving the screen.
 */
internal fun AnimationType.inExitAnimation(): ExitTransition = when (this) {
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
    AnimationType.FADE -> {
        fadeOut(animationSpec = tween(400))
    }

    AnimationType.NONE -> ExitTransition.None
}

/**
 * This is the reverse of inEnterAnimation: the revealed screen slides in from the negative side,
 * for example from -800 px toward 0.
 */
internal fun AnimationType.inPopEnterAnimation(): EnterTransition = when (this) {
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
    AnimationType.FADE -> {
        fadeIn(animationSpec = tween(400))
    }

    AnimationType.NONE -> EnterTransition.None
}

/**
 * The popped screen leaves toward the positive side, opposite to the -400 px used on a forward
 * exit.
 */
internal fun AnimationType.inPopExitAnimation(): ExitTransition = when (this) {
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
    AnimationType.FADE -> {
        fadeOut(animationSpec = tween(400))
    }

    AnimationType.NONE -> ExitTransition.None
}
