/*
 * Draws a square box of the given size, clipped so its corner radius is half the side, which turns
 * it into a circle filled with the color and centering any content.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun Diamond(size: Dp, color: Color, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit = {},) {
    Box(
        modifier = modifier
            .size(size)
            .clip(RoundedCornerShape(size.div(2)))
            .background(color),
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}
