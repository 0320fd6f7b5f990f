/*
 * Draws a full-width strip with a badge at the start and a left-pointing filled triangle. The
 * strip height and the triangle's square box share one size derived from the screen width.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import theme.ColorPalette

@Composable
fun ShapedBackground(modifier: Modifier = Modifier) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp.dp
    val dimens = AppTheme.localDimensions
    // For example, a 360dp screen with a 16dp side margin and an 8dp gutter gives (360 - 16 - 8) *
    // 2 = 672dp for both the strip height and the triangle box.
    val shapeSize = (screenWidth - dimens.sideMargin - dimens.gutter) * 2

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = ColorPalette.background)
            .height(shapeSize)
            .padding(
                start = dimens.gutter
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        CircleBadge(
            size = dimens.sideMargin,
            color = ColorPalette.badge,
            content = DiamondComposables.diamondIcon
        )

        // The clip cuts the square box down to the outline from drawArrowPath, so the arrow colour
        // fills only the triangle.
        Box(
            modifier = Modifier
                .size(shapeSize)
                .clip(GenericShape { size, _ -> drawArrowPath(size) })
                .background(color = ColorPalette.arrow)
        )
    }

}

/**
 * Starts at the middle of the left edge and runs to the bottom-right corner. Filling closes the
 * path back to the start, which leaves a triangle pointing left.
 */
private fun Path.drawArrowPath(size: Size) {
    moveTo(0F, y = size.height / 2)
    lineTo(size.width, size.height)
    relativeLineTo(0F, -size.height) // Move from BottomEnd to TopEnd
}
