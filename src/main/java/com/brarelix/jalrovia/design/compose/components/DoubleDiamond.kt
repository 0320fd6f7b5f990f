/*
 * Draws a row holding one small circle and a stack of three concentric circles that size from the
 * screen width, with an image in the centre. While it is in composition it sets the status bar
 * color, and it restores another color when it leaves.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.brarelix.jalrovia.design.R
import com.brarelix.jalrovia.design.compose.theme.JalroviaColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

/**
 * Fixed sizes: the row's horizontal shift, the small circle's diameter, also subtracted from
 * screen width, and the central icon circle.
 */
private val topOffset = 88.dp
private val sideOffset = 62.dp
private val iconDiamondSize = 210.dp

@Composable
fun DoubleDiamond(modifier: Modifier = Modifier, url: String? = null) {
    val width = with(LocalConfiguration.current) { screenWidthDp.dp }
    // For a 411dp-wide screen, middleSize is 411 - 62 = 349dp, and with a 16dp gutter innerSize is
    // 349 - 32 = 317dp.
    val middleSize = width - sideOffset
    val innerPadding = JalroviaTheme.dimensions.gutter
    val innerSize = middleSize - (innerPadding * 2)

    val systemUiController = rememberSystemUiController()
    // Keyed on Unit, so the color is set once on entry and reset only in onDispose when the
    // composable leaves.
    DisposableEffect(Unit) {
        systemUiController.setStatusBarColor(
            color = JalroviaColors.statusBarColor(),
        )
        onDispose {
            systemUiController.setStatusBarColor(
                color = JalroviaColors.restoredStatusBarColor(),
            )
        }
    }

    Row(
        modifier = modifier
            .fillMaxHeight()
            .offset(x = topOffset),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Diamond(
            size = sideOffset,
            color = JalroviaColors.outerDiamondColor(),
        )

        // Later children draw on top, so the middle, inner and icon circles stack from largest to
        // smallest, all centered.
        Box(contentAlignment = Alignment.Center) {
            Diamond(
                size = middleSize,
                color = JalroviaColors.middleDiamondColor(),
            )
            Diamond(
                size = innerSize,
                color = JalroviaColors.innerDiamondColor(),
            )
            Diamond(
                size = iconDiamondSize,
                color = JalroviaColors.innerDiamondColor(),
            ) {
                // Without a url the same drawable is shown directly; with one it serves as the
                // asyncImage placeholder.
                if (url != null) {
                    asyncImage(url = url, placeholder = painterResource(id = R.drawable.tick_circle_96px))
                } else {
                    Image(painter = painterResource(id = R.drawable.tick_circle_96px), contentDescription = "")
                }
            }
        }
    }
}
