package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable

object DiamondComposables {
    val diamondIcon = @Composable { scope: d_2 ->
        DiamondIconContent.render(scope)
    }

    /**
     * Unlike diamondIcon, this lambda takes no scope.
     */
    val previewLambda = @Composable {
        PreviewContent.render()
    }
}
