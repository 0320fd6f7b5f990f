/*
 * Draws a small arrow image that travels along a given Path in an endless loop, turning to follow
 * the path's direction as it goes. A PathMeasure built from the path supplies the length that an
 * infinite transition animates toward. The current distance along the path is turned into a
 * position and a tangent through derived state. The canvas then rotates the whole scene about its
 * center, shifts it by the negative offset, and draws the image centered on that position and
 * turned to the tangent's angle.
 */
package com.brarelix.jalrovia.maps.ui.animations

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import com.brarelix.jalrovia.stores.R
import kotlin.math.PI
import kotlin.math.atan2

private val arrowPath = Path().apply {
    moveTo(0f, 0f)
    lineTo(0f, 200f)
    lineTo(500f, 800f)
    lineTo(800f, 500f)
    lineTo(600f, 600f)
    lineTo(500f, 0f)
    lineTo(0f, 0f)
}

/**
 * The image is a square whose side is 4 times scale in pixels, and duration is the milliseconds
 * one full pass along the path takes.
 */
@Composable
fun SingleArrowAnimation(
    path: Path,
    offset: Offset = Offset.Zero,
    rotation: Float = 0f,
    scale: Float = 1.0f,
    duration: Int = 3_000,
) {
    val isPreview = LocalInspectionMode.current
    val image: Painter = painterResource(id = R.drawable.ic_blue_white_arrow_a_outlined)
    // Both sides grow with scale, so scale 2 gives an 8 by 8 image.
    val width = 4 * scale
    val height = 4 * scale
    // remember is keyed on path, so this measures the path again whenever a new one is passed.
    val pathMeasure = remember(path) { PathMeasure().apply { setPath(path, false) } }

    val transition = rememberInfiniteTransition(label = "Path infinite transition")

    // Animates a distance from 0 to the path length at constant speed, then jumps back to the
    // start instead of reversing.
    val pathProgress by transition.animateFloat(
        initialValue = 0f,
        targetValue = pathMeasure.length,
        animationSpec = infiniteRepeatable(
            animation = tween(duration, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "Single Arrow Animation"
    )

    // get the location and direction of the arrow at the current progress along the path
    val arrowTipPosition by remember(pathMeasure) {
        // Recomputes position and tangent only when pathProgress changes, so the pair follows the
        // animated distance frame by frame.
        derivedStateOf { pathMeasure.getPosition(pathProgress) to pathMeasure.getTangent(pathProgress) }
    }

    Canvas(
        modifier = Modifier.fillMaxSize()
    ) {
        // The state is read inside the draw block, so each new frame only redraws the canvas.
        val tipPosition = arrowTipPosition

        // The pivot is the canvas center, so the preview stroke and the arrow turn together.
        withTransform({
            rotate(rotation, this.center)
        }) {
            translate(-offset.x, -offset.y) {

                // In inspection mode the route is stroked as well, so a preview shows where the
                // arrow travels.
                if(isPreview) {
                    drawPath(
                        path,
                        Color.Black,
                        style = Stroke(width = 1f)
                    )
                }

                // draw arrow bitmap so it's vertical point is pointing towards the right, relative to the movement of
                // the path.
                translate(left = tipPosition.first.x - width / 2, top = tipPosition.first.y - height / 2) {
                    // top down rotation following the direction of the path
                    val arrowRotationDegrees = offsetToDegrees(tipPosition.second)
                    // The pivot is the image center in the shifted coordinates, so the arrow spins
                    // in place over the tip instead of swinging around a corner.
                    withTransform(transformBlock = {
                        rotate(
                            arrowRotationDegrees,
                            pivot = Offset(width / 2, height / 2)
                        )
                    }) {
                        with(image) {
                            draw(Size(width = width, height = height))
                        }
                    }
                }
            }
        }
    }
}

/**
 * The result is in degrees from -180 to 180, so a tangent of (1, 0) gives 0 and a tangent of (0,
 * 1) gives 90, which turns the arrow clockwise on a y-down canvas.
 */
private fun offsetToDegrees(offset: Offset) : Float {
    val x = offset.x
    val y = offset.y
    val angleRadians = atan2(y, x)
    return angleRadians * 180f / PI.toFloat()
}
