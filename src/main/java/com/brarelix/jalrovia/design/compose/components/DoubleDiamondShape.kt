package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

internal object DoubleDiamondShape {
    val instance = GenericShape { size, direction ->
        buildDiamondPath(this, size, direction)
    }

    // Triangle from the middle of the left edge to both corners of the right edge
    fun buildDiamondPath(path: Path, size: Size, direction: LayoutDirection) {
        path.apply {
            // Starts at the middle of the left edge, goes to bottom-right, then straight up to
            // top-right. Filling closes the last edge back to the start.
            moveTo(0f, size.height / 2f)
            lineTo(size.width, size.height)
            relativeLineTo(0f, -size.height)
        }
    }
}
