/*
 * Exposes a static composition local whose default shapes are a JalroviaPlusShapes built with no
 * arguments.
 */
package com.brarelix.jalrovia.design.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf

val LocalShapes = staticCompositionLocalOf {
    JalroviaPlusShapes()
}
