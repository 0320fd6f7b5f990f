/*
 * Shows the route panel for the WayFindingReady state and, after a 500 ms delay, asks the map
 * controller to draw the path. The start button in RouteDirections only acts once that draw step
 * has run. The local wayFindingPathReady flag links the two.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.brarelix.jalrovia.maps.ui.LocalMapController
import com.brarelix.jalrovia.maps.ui.MapUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun WayFindingReadyView(
    state: MapUiState.WayFindingReady
) {
    val scope = rememberCoroutineScope()
    val mapController = LocalMapController.current
    // Starts false and is set only once. It is remembered without a key, so it stays true when a
    // new state arrives.
    var wayFindingPathReady by remember { mutableStateOf(false) }

    LaunchedEffect(state) {
        Timber.d("MAPS-> Map height: ${mapController.viewHeight}")
        Timber.d("MAPS-> BS height: ${mapController.zoomStep}")
        // The coroutine is launched in the composition scope, not the effect's own scope. A
        // restart of the effect caused by a new state therefore does not cancel an earlier pending
        // draw.
        scope.launch {
            delay(500)
            // If wayFinding is null nothing is drawn, but the flag below is still set to true.
            mapController.wayFinding?.showPath(mapController.scaleFactor, mapController.zoomRatio)
            wayFindingPathReady = true
        }
    }

    Box(Modifier) {
        RouteDirections(
            liftsOnly = state.liftsOnly,
            origin = state.origin,
            destination = state.destination,
            isPathReady = wayFindingPathReady
        )
    }
}
