package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.unit.Dp

import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

/**
 * Displays two [QuickLinkButton]s in a stack.
 *
 * While the font scale is below 1.5 the two buttons are displayed horizontally side by side,
 * otherwise they are displayed stacked vertically.
 *
 * @param buttonLeft The configuration to apply to the left [QuickLinkButton].
 * @param buttonRight The configuration to apply to the right [QuickLinkButton].
 *
 * @see QuickLinkButton
 */
@Composable
fun QuickLinkButtonStack(
    buttonLeft: QuickLinkConfiguration,
    buttonRight: QuickLinkConfiguration,
) {
    val fontScale = LocalDensity.current.fontScale
    // Remembered without keys, so this is decided once on first composition; a later font-scale
    // change while composed keeps the current layout.
    val sideBySide = remember { fontScale < 1.5f }

    val density = LocalDensity.current
    val gap = JalroviaTheme.space.micro
    // Placeholder pixel width used until the first onGloballyPositioned callback reports the real
    // row width, which triggers a recomposition with correct sizes.
    var rowWidth by remember { mutableIntStateOf(1100) }

    // Each button takes half of the measured row width, less the gap between them.
    val buttonWidth: Dp by remember {
        // Recomputes only when rowWidth changes; density and gap are the values captured on first
        // composition. Example: 1080 px at density 3 is 360 dp, so with a 4 dp gap each button
        // gets 178 dp.
        derivedStateOf {
            with(density) { (rowWidth.toDp() - gap) / 2 }
        }
    }

    if (sideBySide) {
        // IntrinsicSize.Max makes both buttons as tall as the taller one; SpaceBetween leaves the
        // leftover width as the gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .onGloballyPositioned { coordinates ->
                    rowWidth = coordinates.size.width
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            QuickLinkButton(
                configuration = buttonLeft,
                modifier = Modifier.width(buttonWidth)
            )
            QuickLinkButton(
                configuration = buttonRight,
                modifier = Modifier.width(buttonWidth)
            )
        }
    } else {
        // Stacked buttons keep their own width; the spacer supplies the same gap vertically.
        Column {
            QuickLinkButton(
               configuration = buttonLeft
            )
            Spacer(modifier = Modifier.height(gap))
            QuickLinkButton(
                configuration = buttonRight
            )
        }
    }
}
