/*
 * Holds one shared composable lambda whose body draws nothing. It only brackets an empty body with
 * trace events while tracing is active, and it skips its group when its inputs are unchanged.
 */
package com.brarelix.jalrovia.maps.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons {
    object MainMapScreenKt {

        object mainMapScreenLambda {

            /**
             * Built once with a fixed key and tracked = false, so every use shares this same
             * instance.
             */
            @kotlin.jvm.JvmStatic
            val value = composableLambdaInstance(
                key = -2142454475,
                tracked = false
            ) { composer: Composer, changed: Int ->
                if (changed.and(0b1011) != 0b0010 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2142454475,
                            changed,
                            -1,
                            "com.brarelix.jalrovia.maps.ui.ComposableSingletons\$MainMapScreenKt.lambda-1.<anonymous> (MainMapScreen.kt:156)"
                        )
                    }

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Reached when changed & 0b1011 equals 0b0010 and the composer is skipping.
                    // For example, changed = 0b0010 skips the group, while changed = 0b0011 gives
                    // 0b0011 and runs the body.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
