/*
 * Adjusts text sizes to the user's font scale from `LocalDensity`, either limiting how far it
 * enlarges text or cancelling it out entirely.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Caps the effective font scale at 1.5x
@Composable
fun TextStyle.scaledTextStyle() = if (LocalDensity.current.fontScale <= 1.5f) {
    this
} else {
    copy(fontSize = scaledFontSize(fontSize))
}

@Composable
fun scaledFontSize(size: TextUnit) = (if (LocalDensity.current.fontScale <= 1.5f) {
    size.value
} else {
    // For example, 16sp at font scale 2.0 becomes 16 / 2 × 1.5 = 12sp, which renders as 24, the
    // same as 16 × 1.5.
    size.value / LocalDensity.current.fontScale * 1.5f
}).sp

/**
 * Dividing by the font scale means the text renders at its base size whatever the user's setting.
 */
@Composable
fun unscaledFontSize(size: TextUnit) = (size.value / LocalDensity.current.fontScale).sp

/**
 * This converts through the current density, so the result includes the font scale.
 */
@Composable
fun TextStyle.fontSizeDp() = LocalDensity.current.run {
    fontSize.toDp().value
}
