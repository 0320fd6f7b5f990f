/*
 * Maps each AnimationType to four animation resource ids (enter, exit, pop enter, pop exit) and
 * applies them either to activity transitions through overridePendingTransition or to Navigation
 * actions through NavOptionsBuilder. Every apply function reads its ids from the four extension
 * properties, so a new enum constant needs a branch in each when. SLIDE types animate only the
 * incoming screen while the outgoing one holds, PUSH types animate both screens, and NONE yields
 * 0, which the platform treats as no animation.
 */
package app.ui.helpers

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptionsBuilder
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.utils.AnimationType

/**
 * Apply enter/exit animations when starting an Activity.
 */
fun Activity.applyActivityTransition(type: AnimationType?) {
    // A null type leaves the default transition untouched; overridePendingTransition only affects
    // the transition just started or finished, so this must run right after startActivity or
    // finish.
    type?.also { overridePendingTransition(it.enterAnimation, it.exitAnimation) }
}

/**
 * Apply enter/exit animations when starting an Activity.
 */
fun Fragment.applyFragmentTransition(type: AnimationType?) {
    type?.also {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        requireActivity().overridePendingTransition(it.enterAnimation, it.exitAnimation)
    }
}

/**
 * Apply enter/exit animations when ending an Activity.
 */
fun Activity.applyBackTransition(type: AnimationType?) {
    // Uses the pop pair, so a PUSH_LEFT screen goes back with anim_slideright entering and
    // anim_slideright_out exiting.
    type?.also { overridePendingTransition(it.popEnterAnimation, it.popExitAnimation) }
}

val AnimationType.enterAnimation: Int
    get() = when (this) {
        AnimationType.SLIDE_UP,
        AnimationType.PUSH_UP -> R.anim.anim_slideup
        AnimationType.SLIDE_DOWN,
        AnimationType.PUSH_DOWN -> R.anim.anim_slidedown
        AnimationType.SLIDE_LEFT,
        AnimationType.PUSH_LEFT -> R.anim.anim_slideleft
        AnimationType.SLIDE_RIGHT,
        AnimationType.PUSH_RIGHT -> R.anim.anim_slideright
        AnimationType.FADE -> android.R.anim.fade_in
        AnimationType.NONE -> 0
    }

/**
 * SLIDE types keep the old screen still under the incoming one with anim_hold; PUSH types slide it
 * out in the same direction the new one moves.
 */
val AnimationType.exitAnimation: Int
    get() = when (this) {
        AnimationType.SLIDE_UP,
        AnimationType.SLIDE_DOWN,
        AnimationType.SLIDE_LEFT,
        AnimationType.SLIDE_RIGHT -> R.anim.anim_hold
        AnimationType.PUSH_UP -> R.anim.anim_slideup_out
        AnimationType.PUSH_DOWN -> R.anim.anim_slidedown_out
        AnimationType.PUSH_LEFT -> R.anim.anim_slideleft_out
        AnimationType.PUSH_RIGHT -> R.anim.anim_slideright_out
        AnimationType.FADE -> android.R.anim.fade_out
        AnimationType.NONE -> 0
    }

val AnimationType.popEnterAnimation: Int
    get() = when (this) {
        AnimationType.SLIDE_UP,
        AnimationType.SLIDE_DOWN,
        AnimationType.SLIDE_LEFT,
        AnimationType.SLIDE_RIGHT -> R.anim.anim_hold
        AnimationType.PUSH_UP -> R.anim.anim_slidedown
        AnimationType.PUSH_DOWN -> R.anim.anim_slideup
        AnimationType.PUSH_LEFT -> R.anim.anim_slideright
        AnimationType.PUSH_RIGHT -> R.anim.anim_slideleft
        AnimationType.FADE -> android.R.anim.fade_in
        AnimationType.NONE -> 0
    }

/**
 * The closing screen leaves opposite to how it arrived, e.g. SLIDE_UP exits with
 * anim_slidedown_out.
 */
val AnimationType.popExitAnimation: Int
    get() = when (this) {
        AnimationType.SLIDE_UP,
        AnimationType.PUSH_UP -> R.anim.anim_slidedown_out
        AnimationType.SLIDE_DOWN,
        AnimationType.PUSH_DOWN -> R.anim.anim_slideup_out
        AnimationType.SLIDE_LEFT,
        AnimationType.PUSH_LEFT -> R.anim.anim_slideright_out
        AnimationType.SLIDE_RIGHT,
        AnimationType.PUSH_RIGHT -> R.anim.anim_slideleft_out
        AnimationType.FADE -> android.R.anim.fade_out
        AnimationType.NONE -> 0
    }

fun NavOptionsBuilder.applyNavAnimations(animationType: AnimationType) = apply {
    anim { setNavAnimations(animationType, this) }
}

private fun setNavAnimations(animationType: AnimationType, animBuilder: AnimBuilder) {
    animBuilder.apply {
        enter = animationType.enterAnimation
        exit = animationType.exitAnimation
        popEnter = animationType.popEnterAnimation
        popExit = animationType.popExitAnimation
    }
}

fun Activity.startActivityWithTransition(intent: Intent, type: AnimationType?) {
    // Stores the type under INTENT_ANIMATION so the started activity can read which animation
    // opened it.
    type?.also { intent.putExtra("INTENT_ANIMATION", it) }
    startActivity(intent)
    applyActivityTransition(type)
}
