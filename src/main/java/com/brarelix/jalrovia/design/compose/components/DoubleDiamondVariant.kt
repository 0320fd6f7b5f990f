/*
 * Draws a full-width band holding a diamond and a triangle clipped by DoubleDiamondShape, centred
 * vertically in a row sized from the screen width, and tints the status bar to the band's overlay
 * colour while it is shown.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.brarelix.jalrovia.design.compose.theme.JalroviaColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

@Composable
fun DoubleDiamondVariant(modifier: Modifier = Modifier) {
    // Width comes from the device configuration, not from the parent's layout constraints.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // Space left after the side padding and the diamond: for example, a 360dp screen, 40dp diamond
    // and 16dp padding give 304dp, so diamondDiameter is 608dp, used as both the row height and
    // the triangle box's side.
    val imageWidth: Dp = screenWidth - JalroviaTheme.dimens.diamondSize - JalroviaTheme.dimens.sidePadding
    val diamondDiameter = 2 * imageWidth

    // Status bar management
    val systemUiController = rememberSystemUiController()
    // Keyed on Unit, so the colour is set once on entering composition; on leaving, the theme
    // background colour is applied rather than the previous one.
    DisposableEffect(Unit) {
        systemUiController.setStatusBarColor(JalroviaColors.backgroundOverlay)
        onDispose {
            systemUiController.setStatusBarColor(JalroviaColors.backgroundColor)
        }
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(JalroviaColors.backgroundOverlay)
            .height(diamondDiameter)
            .padding(start = JalroviaTheme.dimens.sidePadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Diamond(size = JalroviaTheme.dimens.diamondSize, color = JalroviaColors.diamondColor) {}
        Box(
            modifier = Modifier
                .size(diamondDiameter)
                .clip(DoubleDiamondShape.instance)
                .background(JalroviaColors.separatorColor)
        )
    }
}
