/*
 * Gives callers a BoxScope render target that leaves the enclosing box unchanged.
 */
package com.brarelix.jalrovia.design.compose.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object IconLambdaContent {
    // Intentionally draws nothing
    @Composable
    fun render(scope: BoxScope) {
    }
}
