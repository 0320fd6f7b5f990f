/*
 * Draws an animated arrow along the wayfinding route for the current floor, once a route is
 * available and after a one-second start delay. One effect flips ready after 1000 ms. A second
 * effect rebuilds the path whenever the pan offset or level name changes, and clears it first so
 * the old route disappears. The rebuild polls the controller's wayfinding every 300 ms. Points are
 * scaled by the current map scale and joined into a polyline that goes to AnimatedPathArrow with
 * the scaled pan offset, rotation and scale.
 */
package com.brarelix.jalrovia.maps.ui.animations

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import com.brarelix.jalrovia.maps.ui.LocalMapController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun OverlayPath() {
    val mapController = LocalMapController.current
    var path by remember { mutableStateOf<Path?>(null) }
    var ready by remember { mutableStateOf(false) }

    val scope2 = rememberCoroutineScope()
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the one-second delay runs once per time this composable enters
    // composition, not on every pan.
    LaunchedEffect(Unit) {
        scope2.launch {
            delay(1000)
            ready = true
        }
    }

    // A change to either key cancels the running poll loop and starts a fresh one.
    LaunchedEffect(mapController.panOffsetState.value, mapController.levelNameState.value) {
        launch {
            path = null
            // Poll every 300 ms until a path is built; a round is skipped if the map was panned meanwhile
            while (path == null) {
                val originalPanOffset = mapController.panOffsetState.value
                delay(300)
                if (mapController.panOffsetState.value == originalPanOffset) {
                    // If wayfinding is null, returns null, or returns no points, path stays null
                    // and the loop polls again in 300 ms.
                    mapController.wayFinding?.getCurrentFloorPoints()?.map {
                        Offset(
                            it.x.toFloat() * mapController.scaleState.value,
                            it.y.toFloat() * mapController.scaleState.value
                        )
                    }?.let { points ->
                        if (points.isNotEmpty()) {
                            val newPath = Path()
                            newPath.moveTo(points.first().x, points.first().y)
                            // takeLast(size - 1) is every point but the first. For a single point,
                            // the path holds only the moveTo.
                            points.takeLast(points.size - 1).forEach {
                                newPath.lineTo(it.x, it.y)
                            }
                            path = newPath
                        }
                    }
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (ready) {
            path?.let { pathValue ->
                AnimatedPathArrow(
                    pathValue,
                    parentLocation = mapController.panOffsetState.value * mapController.scaleState.value,
                    rotation = mapController.rotationState.value,
                    arrowScale = mapController.scaleState.value
                )
            }
        }
    }
}
