package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composable

object IconComposables {
    /**
     * Takes a d_2 scope and delegates to IconLambdaContent.render.
     */
    val iconLambda = @Composable { scope: d_2 ->
        IconLambdaContent.render(scope)
    }
}
