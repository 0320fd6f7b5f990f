package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object IconComposables {
    /**
     * Takes a BoxScope scope and delegates to IconLambdaContent.render.
     */
    val iconLambda = @Composable { scope: BoxScope ->
        IconLambdaContent.render(scope)
    }
}
