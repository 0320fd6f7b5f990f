/*
 * Shows two quick-link outlined buttons, side by side or stacked, depending on the font scale read
 * on first composition. In the side-by-side case, the row writes its measured pixel width into
 * rowWidth after layout. spacerWidth then recomputes, giving each button half of that width minus
 * the theme spacing.
 */
package com.brarelix.jalrovia.design.compose.components

import app.theme.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity

@Composable
fun ButtonRow(
    buttonLeft: QuickLinkItemConfiguration,
    buttonRight: QuickLinkItemConfiguration
) {
    val fontScale = LocalDensity.current.fontScale
    // remember has no keys, so this row-or-column choice stays fixed while the composable remains
    // in composition.
    val isSmallFontSize = remember { fontScale < 1.5f }
    val density = LocalDensity.current
    val spacerSize = AppTheme.dimens.spacing
    // Width in pixels. It holds 1100 until the first layout pass reports the real width through
    // onGloballyPositioned, which triggers recomposition.
    var rowWidth by remember { mutableIntStateOf(1100) }
    // This is each button's width in dp. For example, at density 2, 1100 px becomes 550 dp, and
    // with 16 dp spacing that gives (550 - 16) / 2 = 267 dp.
    val spacerWidth by remember {
        derivedStateOf {
            with(density) {
                (rowWidth.toDp() - spacerSize) / 2
            }
        }
    }

    if (isSmallFontSize) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .onGloballyPositioned { rowWidth = it.size.width },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            OutlinedButton(
                modifier = Modifier.width(spacerWidth),
                configuration = buttonLeft
            )

            OutlinedButton(
                modifier = Modifier.width(spacerWidth),
                configuration = buttonRight
            )
        }
    } else {
        Column {
            OutlinedButton(configuration = buttonLeft)
            Spacer(Modifier.height(spacerSize))
            OutlinedButton(configuration = buttonRight)
        }
    }
}
