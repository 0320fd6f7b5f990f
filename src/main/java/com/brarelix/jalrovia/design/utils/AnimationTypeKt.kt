package com.brarelix.jalrovia.design.utils

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptionsBuilder
import com.brarelix.jalrovia.design.R

/**
 * Applies an entrance/exit pending transition on the Activity from an [AnimationType].
 * Does nothing when [type] is null.
 *
 * ```
 * overrideTransition(AnimationType.SLIDE_LEFT)
 * ```
 */
fun Activity.overrideTransition(type: AnimationType?) {
    // A null type leaves the system's default activity transition in place.
    type ?: return
    overridePendingTransition(type.getEnterAnimRes(), type.getExitAnimRes())
}

/**
 * Applies an entrance/exit pending transition on the Activity hosting the Fragment from an [AnimationType].
 * Does nothing when [type] is null.
 *
 * ```
 * overrideFragmentTransition(AnimationType.SLIDE_LEFT)
 * ```
 */
fun Fragment.overrideFragmentTransition(type: AnimationType?) {
    type ?: return
    // requireActivity() throws IllegalStateException when the Fragment is not attached to an
    // Activity.
    requireActivity().overridePendingTransition(type.getEnterAnimRes(), type.getExitAnimRes())
}

/**
 * Applies the pop entrance/exit pending transition on the Activity from an [AnimationType].
 * Does nothing when [type] is null.
 */
fun Activity.overrideBackTransition(type: AnimationType?) {
    type ?: return
    overridePendingTransition(type.getPopEnterAnimRes(), type.getPopExitAnimRes())
}

// ── Animation resource mapping ──────────────────────────────

/**
 * Entrance animation resource for this [AnimationType].
 */
fun AnimationType.getEnterAnimRes(): Int = when (this) {
    AnimationType.PUSH_LEFT, AnimationType.SLIDE_LEFT   -> R.anim.anim_slideleft
    AnimationType.PUSH_RIGHT, AnimationType.SLIDE_RIGHT -> R.anim.anim_slideright
    AnimationType.PUSH_UP, AnimationType.SLIDE_UP       -> R.anim.anim_slideup
    AnimationType.PUSH_DOWN, AnimationType.SLIDE_DOWN   -> R.anim.anim_slidedown
    AnimationType.FADE                                  -> android.R.anim.fade_in
    // For overridePendingTransition, 0 means no animation, so NONE switches the transition off
    // rather than using the default.
    AnimationType.NONE                                  -> 0
}

/**
 * Exit animation resource for this [AnimationType].
 */
fun AnimationType.getExitAnimRes(): Int = when (this) {
    AnimationType.PUSH_LEFT                              -> R.anim.anim_slideleft_out
    AnimationType.PUSH_RIGHT                             -> R.anim.anim_slideright_out
    AnimationType.PUSH_UP                                -> R.anim.anim_slideup_out
    AnimationType.PUSH_DOWN                              -> R.anim.anim_slidedown_out
    // All four SLIDE types share anim_hold for the outgoing screen, so only the incoming resource
    // varies by direction; PUSH types move both screens.
    AnimationType.SLIDE_LEFT, AnimationType.SLIDE_RIGHT,
    AnimationType.SLIDE_UP, AnimationType.SLIDE_DOWN    -> R.anim.anim_hold
    AnimationType.FADE                                   -> android.R.anim.fade_out
    AnimationType.NONE                                   -> 0
}

/**
 * Entrance animation when returning (pop) to the previous screen.
 */
fun AnimationType.getPopEnterAnimRes(): Int = when (this) {
    // Pop entrance reverses the push direction: PUSH_LEFT enters with anim_slideleft and comes
    // back with anim_slideright.
    AnimationType.PUSH_LEFT                              -> R.anim.anim_slideright
    AnimationType.PUSH_RIGHT                             -> R.anim.anim_slideleft
    AnimationType.PUSH_UP                                -> R.anim.anim_slidedown
    AnimationType.PUSH_DOWN                              -> R.anim.anim_slideup
    AnimationType.SLIDE_LEFT, AnimationType.SLIDE_RIGHT,
    AnimationType.SLIDE_UP, AnimationType.SLIDE_DOWN    -> R.anim.anim_hold
    AnimationType.FADE                                   -> android.R.anim.fade_in
    AnimationType.NONE                                   -> 0
}

/**
 * Exit animation when returning (pop) from the current screen.
 */
fun AnimationType.getPopExitAnimRes(): Int = when (this) {
    // Pop exit mirrors the entrance for both PUSH and SLIDE, e.g. SLIDE_LEFT enters via
    // anim_slideleft and leaves via anim_slideright_out.
    AnimationType.PUSH_LEFT, AnimationType.SLIDE_LEFT          -> R.anim.anim_slideright_out
    AnimationType.PUSH_RIGHT, AnimationType.SLIDE_RIGHT        -> R.anim.anim_slideleft_out
    AnimationType.PUSH_UP, AnimationType.SLIDE_UP              -> R.anim.anim_slidedown_out
    AnimationType.PUSH_DOWN, AnimationType.SLIDE_DOWN          -> R.anim.anim_slideup_out
    AnimationType.FADE                                          -> android.R.anim.fade_out
    AnimationType.NONE                                          -> 0
}

/**
 * Sets enter/exit/popEnter/popExit animations on the [NavOptionsBuilder] from an [AnimationType].
 *
 * ```
 * navOptions { setAnimationType(AnimationType.SLIDE_LEFT) }
 * ```
 */
fun NavOptionsBuilder.setAnimationType(animationType: AnimationType): NavOptionsBuilder {
    anim {
        enter = animationType.getEnterAnimRes()
        exit = animationType.getExitAnimRes()
        popEnter = animationType.getPopEnterAnimRes()
        popExit = animationType.getPopExitAnimRes()
    }
    // Returns the receiver so the call can be chained inside navOptions.
    return this
}

/**
 * Starts [intent] with the given [AnimationType] stored as the `INTENT_ANIMATION` extra
 * and an entrance transition applied.
 */
fun Activity.startActivityWithAnimation(
    intent: Intent,
    animation: AnimationType?
) {
    // No extra is written for a null animation, so readers of INTENT_ANIMATION must handle its
    // absence.
    animation?.let { intent.putExtra("INTENT_ANIMATION", it) }
    startActivity(intent)
    // Must run right after startActivity, since overridePendingTransition applies to the
    // transition just started.
    overrideTransition(animation)
}
