/*
 * Draws a "you are here" marker (a 150 by 150 icon with a white rounded label above it) at a
 * landmark's position on the map. Landmark reads the map controller from the composition local and
 * asks it for the landmark's offset, drawing nothing when that is null. MarkerContent receives
 * that offset with the controller's centre and rotation. Inside the canvas it rotates the whole
 * drawing about the canvas centre so the marker follows the map. It then counter-rotates about the
 * landmark point, so the icon and label stay upright while their position turns with the map.
 */
package com.brarelix.jalrovia.maps.ui.animations

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import com.brarelix.jalrovia.maps.ui.LocalMapController
import com.brarelix.jalrovia.stores.R
import app.theme.AppColors
import app.theme.AppTheme

@Composable
fun Landmark(landmarkId: String) {
    val controller = LocalMapController.current

    // A null offset means the controller has no position for this id, and the marker is skipped
    // for that composition.
    val x = controller.landmarkOffset(landmarkId)

    if (x != null) {
        MarkerContent(
            landmarkPosition = x,
            center = controller.center,
            rotation = controller.rotation
        )
    }
}

@Composable
fun MarkerContent(
    landmarkPosition: Offset,
    center: Offset,
    rotation: Float
) {
    val painter = painterResource(id = R.drawable.ic_landmark_id)
    val text = stringResource(id = R.string.you_are_here)
    val textStyle = AppTheme.typography.robotoBold.copy(
        color = AppColors.textPrimaryInverse,
        background = AppColors.white
    )
    val textMeasurer = rememberTextMeasurer()

    // Measured once per distinct text and style. TextStyle compares by value, so the style copy
    // rebuilt on each recomposition still reuses the cached layout.
    val textLayoutResult = remember(text, textStyle) {
        textMeasurer.measure(text, textStyle)
    }

    Canvas(modifier = Modifier.fillMaxSize()) {
        // Inside the canvas, `center` is the parameter; the canvas centre is this.center
        rotate(rotation, this.center) {
            // All positions are taken relative to the controller's centre. The landmark point is
            // landmarkPosition minus centre, which is also the pivot for undoing the map rotation.
            val translateToLandmark =
                Offset(-center.x + landmarkPosition.x, -center.y + landmarkPosition.y)
            rotate(-rotation, translateToLandmark) {
                // Label box with 20 px padding on every side. With a 200 by 40 px text, x starts
                // 120 px left of the landmark and the box is 240 by 80. y starts 40 + 150 + 40 =
                // 230 px above, so the bottom edge sits at 150 px, on top of the icon.
                val boxOffsetX =
                    -center.x + landmarkPosition.x - textLayoutResult.size.width / 2 - 20f
                val boxOffsetY =
                    -center.y + landmarkPosition.y - textLayoutResult.size.height - 150f - 40f
                translate(boxOffsetX, boxOffsetY) {
                    drawRoundRect(
                        color = AppColors.white,
                        size = Size(
                            textLayoutResult.size.width + 40f,
                            textLayoutResult.size.height + 40f
                        ),
                        cornerRadius = CORNER_RADIUS,
                    )
                }

                // Text is centred horizontally on the landmark. Its bottom is 170 px above the
                // point, leaving 20 px of box padding below the text before the icon.
                val textOffsetX =
                    -center.x + landmarkPosition.x - textLayoutResult.size.width / 2
                val textOffsetY =
                    -center.y + landmarkPosition.y - textLayoutResult.size.height - 150f - 20f
                translate(textOffsetX, textOffsetY) {
                    drawText(
                        textMeasurer = textMeasurer,
                        text = text,
                        style = textStyle
                    )
                }

                // Moving 75 px left and 150 px up puts the bottom-centre of the 150 px icon
                // exactly on the landmark point.
                val iconOffsetX = -center.x + landmarkPosition.x - 75f
                val iconOffsetY = -center.y + landmarkPosition.y - 150f
                translate(iconOffsetX, iconOffsetY) {
                    with(painter) {
                        draw(
                            Size(
                                150f,
                                150f
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Matches the 20 px padding used around the label text.
 */
private val CORNER_RADIUS = CornerRadius(20f, 20f)
