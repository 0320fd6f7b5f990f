/*
 * Exposes a static composition local whose default typography is a JalroviaPlusLegacyTypography
 * built with no arguments.
 */
package com.brarelix.jalrovia.design.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalLegacyTypography = staticCompositionLocalOf {
    JalroviaPlusLegacyTypography()
}
