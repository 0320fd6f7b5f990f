/*
 * Draws an animated arrow over the map along the current wayfinding instruction's points. Each
 * change of the controller's pan offset or level name restarts the effect. The effect hides the
 * arrow, waits, then turns the instruction points into a scaled polyline Path. Once ready is set,
 * the Box renders AnimatedPathArrow with that path and the controller's scaled pan offset,
 * rotation and scale.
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
fun OverlayInstruction() {
    val mapController = LocalMapController.current

    var path: Path? by remember { mutableStateOf<Path?>(null) }
    var ready by remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    LaunchedEffect(
        key1 = mapController.panOffsetState.value,
        key2 = mapController.levelNameState.value
    ) {
        scope.launch {
            // Cleared before the delay so the arrow from the previous pan or level is not shown
            // while waiting.
            ready = false
            path = null

            // Wait before reading the current instruction points
            delay(500)
            mapController.wayFinding?.getCurrentInstructionPoints()?.let { points ->
                val scaledPoints = points.map { Offset(it.x * mapController.scaleState.value, it.y * mapController.scaleState.value) }
                // A line needs two or more points, so with zero or one point path stays null and
                // nothing is drawn.
                if (scaledPoints.size > 1) {
                    Path().apply {
                        moveTo(scaledPoints.first().x, scaledPoints.first().y)
                        // This takes every point after the first, so three points give a move to
                        // the first, then lines to the second and third.
                        scaledPoints.takeLast(scaledPoints.size - 1).forEach { lineTo(it.x, it.y) }
                    }.let { path = it }
                }
            }
            // This is set even when there is no wayFinding or no path, so ready alone does not
            // mean an arrow will be drawn.
            ready = true
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (ready) {
            path?.let { myPath ->
                AnimatedPathArrow(
                    path = myPath,
                    parentLocation = mapController.panOffsetState.value * mapController.scaleState.value,
                    rotation = mapController.rotationState.value,
                    arrowScale = mapController.scaleState.value,
                )
            }
        }
    }
}
