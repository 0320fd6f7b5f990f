/*
 * Draws a tick, or an image loaded from title with the tick as its placeholder, on top of circles
 * stacked in a Box beside one smaller badge, all shifted down by topOffset. The ring sizes follow
 * the screen width.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.ThemeColors
import com.brarelix.jalrovia.design.R

private val sideInset = 62.dp
private val circleSize = 210.dp
private val topOffset = 88.dp

/**
 * Shows a tick inside a stack of circle badges; a given [title] is loaded as the image instead.
 */
@Composable
fun CheckmarkRow(
    modifier: Modifier = Modifier,
    title: String? = null
) {
    // Ring sizes follow the screen width: a 360dp screen gives insetSize1 = 298dp, and with a 16dp
    // ringSpacing insetSize2 = 266dp.
    val screenSize = LocalConfiguration.current.screenWidthDp.dp

    val insetSize1 = screenSize - sideInset
    // Subtracting the spacing twice leaves a gap of one spacing on each side, since the Box
    // centres both circles.
    val insetSize2 = insetSize1 - (AppTheme.dimens.ringSpacing * 2)

    SystemBarEffect()

    Row(
        modifier
            .fillMaxWidth()
            .offset(x = 0.dp, y = topOffset),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircleBadge(sideInset, ThemeColors.badgeOuter)
        // Later children paint over earlier ones, so the fixed 210dp circle holding the tick is
        // drawn on top.
        Box(contentAlignment = Alignment.Center) {
            CircleBadge(insetSize1, ThemeColors.badgeMiddle)
            CircleBadge(insetSize2, ThemeColors.badgeInner)
            CircleBadge(circleSize, ThemeColors.badgeInner) {
                if (title != null) {
                    asyncImage(url = title, placeholder = painterResource(id = R.drawable.tick_circle_96px))
                } else {
                    Image(painter = painterResource(id = R.drawable.tick_circle_96px), contentDescription = "")
                }
            }
        }
    }
}
