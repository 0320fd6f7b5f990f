/*
 * Turns map events into map states for a Compose UI, exposing the current state as observable
 * state and picking a screen transition from the last event. dispatchEvent records each event,
 * then applyEvent chooses the next state, mostly through resolvers that look at the current state.
 * The stored destination and origin locations feed each state that is built. No event is applied
 * until a location has arrived, except ResetEvent.
 */
package com.brarelix.jalrovia.maps.ui

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import timber.log.Timber
import u8.MapLocation

class MapStateMachine {
    /**
     * Flipped by every ToggleEvent and passed into each Routing state built afterwards; no event
     * resets it.
     */
    private var reversed = false
    var state: MapState? by mutableStateOf(null)
        private set
    /**
     * Last dispatched event, kept as Compose state so that getTransition reads it.
     */
    private var event: MapEvent by mutableStateOf(MapEvent.IdleEvent)


    private fun applyEvent(event: MapEvent) {
        // Dismiss, Navigate and Toggle read both locations directly; the guard in dispatchEvent
        // sets them before any of these can run.
        state = when (event) {
            is MapEvent.StartEvent -> resolveStartEvent(event)
            is MapEvent.IdleEvent -> resolveIdleEvent(event)
            is MapEvent.DismissEvent -> MapState.Selected(toLocation)
            is MapEvent.ClearEvent -> MapState.Cleared
            is MapEvent.SetLocationEvent -> resolveLocationEvent(event)
            is MapEvent.NavigateEvent -> MapState.Navigating(toLocation, fromLocation)
            MapEvent.ResetEvent -> MapState.Idle
            is MapEvent.ToggleEvent -> {
                reversed = !reversed
                MapState.Routing(reversed, toLocation, fromLocation)
            }
        }
    }

    /**
     * From Navigating, Start returns to Routing; from Selected or Routing it moves to Preparing at
     * the destination; any other state is kept.
     */
    private fun resolveStartEvent(event: MapEvent.StartEvent): MapState? {
        return when (state) {
            is MapState.Navigating ->
                MapState.Routing(reversed, toLocation, fromLocation)

            is MapState.Selected,
            is MapState.Routing ->
                MapState.Preparing(toLocation)

            else -> state
        }
    }

    /**
     * Any active state falls back to Idle, except Cleared, which returns to Selected at the
     * destination; null and Idle are kept.
     */
    private fun resolveIdleEvent(event: MapEvent.IdleEvent): MapState? {
        return when (state) {
            is MapState.Routing,
            is MapState.Navigating,
            is MapState.Preparing,
            is MapState.Selected ->
                MapState.Idle

            is MapState.Cleared ->
                MapState.Selected(toLocation)

            else -> state
        }
    }

    /**
     * While the state is still null, as on the first location, this returns null, so that location
     * is only stored by dispatchEvent.
     */
    private fun resolveLocationEvent(event: MapEvent.SetLocationEvent): MapState? {
        return when (state) {
            is MapState.Preparing,
            is MapState.Idle -> {
                // In Preparing or Idle the new location replaces the destination.
                toLocation = event.location
                MapState.Preparing(event.location)
            }

            is MapState.Cleared -> {
                // In Cleared the new location becomes the origin and routing starts from it.
                fromLocation = event.location
                MapState.Routing(reversed, toLocation, fromLocation)
            }

            else -> state
        }
    }

    /**
     * Start slides new content in from the left and old content out to the right; Dismiss and
     * Navigate slide the other way; other events give null.
     */
    fun getTransition(): ContentTransform? {
        return when (event) {
            is MapEvent.StartEvent -> {
                slideInHorizontally(initialOffsetX = { -it })
                    .plus(
                        fadeIn(initialAlpha = 0f)
                    )
                    .togetherWith(
                        slideOutHorizontally(targetOffsetX = { it })
                            .plus(
                                fadeOut(targetAlpha = 0f)
                            )
                    )
            }

            is MapEvent.DismissEvent,
            is MapEvent.NavigateEvent -> {
                slideInHorizontally(initialOffsetX = { it })
                    .plus(
                        fadeIn(initialAlpha = 0f)
                    )
                    .togetherWith(
                        slideOutHorizontally(targetOffsetX = { -it })
                            .plus(
                                fadeOut(targetAlpha = 0f)
                            )
                    )
            }

            else -> null
        }
    }

    /**
     * Both are set together by the first SetLocationEvent; reading them earlier would throw.
     */
    private lateinit var toLocation: MapLocation
    private lateinit var fromLocation: MapLocation

    fun isActive(): Boolean {
        // Active means any state other than null or Idle.
        return !(state == null || state == MapState.Idle)
    }

    fun isRouting(): Boolean {
        return (state is MapState.Routing || state is MapState.Selected)
    }

    fun isPreparing(): Boolean {
        return (state is MapState.Cleared || state is MapState.Preparing || state is MapState.Navigating)
    }

    fun isNotCompleted(): Boolean {
        // Also true while the state is still null.
        return !(state is MapState.Navigating)
    }

    fun isIdle(): Boolean {
        return state == MapState.Idle
    }

    fun dispatchEvent(event: MapEvent) {
        Timber.d("MAPS-> event: ${event::class.java.simpleName}")
        // Stored before the guard, so getTransition sees even an event that is then ignored.
        this.event = event
        when {
            // Until a location is known, only a location event (which seeds both ends) is applied
            !::toLocation.isInitialized && event !is MapEvent.ResetEvent -> {
                if (event is MapEvent.SetLocationEvent) {
                    toLocation = event.location
                    fromLocation = event.location
                    applyEvent(event)
                }
            }

            else -> {
                applyEvent(event)
            }
        }


    }


}
