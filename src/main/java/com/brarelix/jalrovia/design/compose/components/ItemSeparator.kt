/*
 * Draws a plain coloured line as thick as the theme's divider thickness, in the theme's border2
 * colour unless the caller passes another.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

@Composable
fun ItemSeparator(
    modifier: Modifier = Modifier,
    color: Color = JalroviaTheme.colors.border2
) {
    // Height is fixed before fillMaxSize, so fillMaxSize only widens the box to the available
    // width; the caller's modifier wraps both.
    Box(
        modifier = modifier
            .height(JalroviaTheme.dimens.dividerThickness)
            .fillMaxSize()
            .background(color = color)
    ) {
        // This composable doesn't contain any content
    }
}
