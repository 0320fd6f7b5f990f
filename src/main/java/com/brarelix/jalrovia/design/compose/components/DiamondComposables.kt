/*
 * Holds two composable lambdas that forward to DiamondIconContent.render and
 * PreviewContent.render, passing any BoxScope argument through unchanged.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object DiamondComposables {
    val diamondIcon = @Composable { scope: BoxScope ->
        DiamondIconContent.render(scope)
    }

    val previewLambda = @Composable {
        PreviewContent.render()
    }
}
