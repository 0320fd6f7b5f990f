/*
 * Keeps two composable lambdas as static fields: a theme spacer of medium height and a
 * RegionSelectionScreen with no-op callbacks.
 */
package com.brarelix.jalrovia.onboarding.compose.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brarelix.jalrovia.design.compose.theme.JalroviaTheme

/**
 * Collection of composables that are defined once as singletons instead of being
 * inlined.
 */
internal object ComposableSingletons {
    object RegionSelectionScreenKt {
        @JvmField
        val spacerContent: @Composable () -> Unit = {
            Spacer(
                Modifier.height(
                    JalroviaTheme.spacing.medium,
                ),
            )
        }

        /**
         * Both callbacks are empty, so back and continue taps in this instance do nothing.
         */
        @JvmField
        val regionSelectionContent: @Composable () -> Unit = {
            RegionSelectionScreen(
                onBackPressed = {},
                onContinueClick = {},
            )
        }
    }
}
