/*
 * Small Compose helpers that turn a colour string into a nullable Color, expose a lifecycle
 * owner's latest event as Compose state, and add a clickable modifier with a bounded ripple. The
 * lifecycle helper hands observer removal to LifecycleDisposable, so the observer lives only as
 * long as its effect.
 */
package com.brarelix.jalrovia.design.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A Compose helper for parsing a color string.
 */
@Composable
fun Color.Companion.colorOrNull(s: String?): Color? {
    // A null string returns null without parsing, and either exception from the platform parser
    // also yields null instead of propagating.
    return try {
        s?.let { Color(android.graphics.Color.parseColor(s)) }
    } catch (e: IllegalArgumentException) {
        null
    } catch (e: IndexOutOfBoundsException) {
        null
    }
}

@Composable
fun LifecycleOwner.observeAsState(): State<Lifecycle.Event> {
    // Holds ON_ANY until the first event arrives. It is remembered, so every recomposition returns
    // the same State object.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }

    // Keyed on the owner, so a new owner disposes the old observer and registers a fresh one.
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _, event ->
            state.value = event
        }

        this@observeAsState.lifecycle.addObserver(observer)
        LifecycleDisposable(this@observeAsState, observer)
    }

    return state
}

fun Modifier.rippleClickable(
    shape: Shape? = null,
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit
) = composed {
    // Clipping before clickable confines the ripple to the shape. Without a shape, the ripple is
    // bounded by the layout rectangle.
    val clipped = shape?.let { clip(it) } ?: this
    clipped
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = true),
            enabled = enabled,
            role = role,
            onClick = onClick
        )
}
