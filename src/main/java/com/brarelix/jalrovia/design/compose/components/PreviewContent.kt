/*
 * Renders ShapedBackground with no arguments, for DiamondComposables.previewLambda.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.runtime.Composable

object PreviewContent {
    @Composable
    fun render() {
        ShapedBackground()
    }
}
