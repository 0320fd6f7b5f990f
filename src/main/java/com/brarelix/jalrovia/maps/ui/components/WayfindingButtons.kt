/*
 * Shows a vertical pair of wayfinding buttons, one for the origin and one for the destination, and
 * keeps every button in the pair at the same height. WayfindingButtons holds a remembered height
 * state and passes both its value and its setter to each WayfindingButton. After layout, each
 * button compares its measured height with the shared value and raises it when taller, so the
 * other buttons recompose with the larger minimum. When the origin is absent, its button shows a
 * hint instead of place names.
 */
package com.brarelix.jalrovia.maps.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.brarelix.jalrovia.design.compose.components.scaledTextStyle
import com.brarelix.jalrovia.design.compose.theme.JalroviaColors
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme
import com.brarelix.jalrovia.stores.R
import location.MapLocation

/**
 * Draws one bordered, clickable surface with a title line, a subtitle line and an optional hint,
 * at least buttonHeight tall.
 */
@Composable
fun WayfindingButton(
    modifier: Modifier = Modifier,
    buttonHeight: Dp = JalroviaTheme.dimens.buttonHeight,
    setButtonHeight: (Dp) -> Unit = {},
    title: String = "",
    subtitle: String = "",
    hint: String? = null,
    onTap: () -> Unit = {}
) {
    // The layout size arrives in pixels, and the density is needed to turn it into Dp for
    // comparison with buttonHeight.
    val density = LocalDensity.current
    
    Surface(
        modifier = modifier
            .defaultMinSize(minHeight = buttonHeight)
            .onGloballyPositioned {
                // Grow the shared height when this button measures taller
                val height = density.run { it.size.height.toDp() }
                // The shared height only ever grows. For example, if it is 48dp and this button
                // measures 60dp, it becomes 60dp and the other buttons take a 60dp minimum. Once
                // the heights are equal, no further update fires.
                if (height > buttonHeight) {
                    setButtonHeight(height)
                }
            }
            .clickable { onTap() }
            .clip(JalroviaTheme.shapes.button)
            .fillMaxWidth(),
        shape = JalroviaTheme.shapes.button,
        border = BorderStroke(JalroviaTheme.dimens.borderWidth, JalroviaColors.border)
    ) {
        Box(
            modifier = modifier.padding(start = JalroviaTheme.dimens.spacing),
            contentAlignment = Alignment.CenterStart
        ) {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(JalroviaColors.background),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    color = JalroviaColors.textPrimary,
                    style = scaledTextStyle(JalroviaTheme.typography.title)
                )
                Text(
                    text = subtitle,
                    color = JalroviaColors.textSecondary,
                    style = scaledTextStyle(JalroviaTheme.typography.subtitle)
                )
            }

            // The hint is rendered only when provided, in the title style but with the secondary
            // colour.
            if (hint != null) {
                Text(
                    text = hint,
                    color = JalroviaColors.textSecondary,
                    style = scaledTextStyle(JalroviaTheme.typography.title)
                )
            }
        }
    }
}

@Composable
fun WayfindingButtons(
    modifier: Modifier = Modifier,
    to: MapLocation?,
    from: MapLocation? = null,
    onFromClick: () -> Unit = {}
) {
    val defaultButtonHeight = JalroviaTheme.dimens.buttonHeight
    // The height starts at the theme default and survives recomposition, so growth reported by
    // either button persists.
    val (buttonHeight, setButtonHeight) = remember { mutableStateOf(defaultButtonHeight) }
    
    Column(modifier = modifier) {
        // Without an origin, the title and subtitle stay empty and the hint text prompts for a
        // starting point.
        if (from == null) {
            WayfindingButton(
                buttonHeight = buttonHeight,
                setButtonHeight = setButtonHeight,
                hint = stringResource(R.string.from_hint),
                onTap = { onFromClick() }
            )
        } else {
            // Missing place or area names fall back to empty strings, so the text lines still
            // render.
            WayfindingButton(
                buttonHeight = buttonHeight,
                setButtonHeight = setButtonHeight,
                title = from.place.name ?: "",
                subtitle = from.area?.name ?: "",
                onTap = { onFromClick() }
            )
        }
        
        // The spacer and destination button appear only with a destination. This button passes no
        // onTap, so tapping it does nothing.
        if (to != null) {
            Spacer(Modifier.height(JalroviaTheme.dimens.spacing))
            WayfindingButton(
                buttonHeight = buttonHeight,
                setButtonHeight = setButtonHeight,
                title = to.place.name ?: "",
                subtitle = to.area?.name ?: ""
            )
        }
    }
}
