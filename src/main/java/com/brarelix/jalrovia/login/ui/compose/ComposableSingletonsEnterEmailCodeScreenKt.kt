/*
 * Holds two reusable composable lambdas for the email code entry screen, each created once as a
 * field and reused on every composition. Both run their body unless the change flags and a
 * skipping composer show nothing to redo. Both emit trace start and end events around the body
 * only while tracing is active. The first draws nothing, and the second draws enterEmailCodeScreen
 * with a fixed sample address.
 */
package com.brarelix.jalrovia.login.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsEnterEmailCodeScreenKt {
  @JvmField var `lambda-1`:
      (composer: Composer, changed: Int) -> Any? =
      composableLambdaInstance(
          -615096610,
          false,
          { `$composer`: Composer, `$changed`: Int ->
            if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
              if (isTraceInProgress()) {
                traceEventStart(
                    -615096610,
                    `$changed`,
                    -1,
                    "com.brarelix.jalrovia.login.ui.compose.ComposableSingletons\$EnterEmailCodeScreenKt.lambda-1.<anonymous> (EnterEmailCodeScreen.kt:108)",
                )
              }
              // Nothing is emitted between the trace events, so this lambda draws no content.
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            } else {
              `$composer`.skipToGroupEnd()
            }
          },
      )

  @JvmField var `lambda-2`:
      (composer: Composer, changed: Int) -> Any? =
      composableLambdaInstance(
          801374396,
          false,
          { `$composer`: Composer, `$changed`: Int ->
            if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
              if (isTraceInProgress()) {
                traceEventStart(
                    801374396,
                    `$changed`,
                    -1,
                    "com.brarelix.jalrovia.login.ui.compose.ComposableSingletons\$EnterEmailCodeScreenKt.lambda-2.<anonymous> (EnterEmailCodeScreen.kt:116)",
                )
              }

              // Every callback is empty and modifier is null, so taps and back presses in this
              // rendering have no effect.
              enterEmailCodeScreen(email = "sample.user@mail.example", onContinueClicked = {  }, onSendAlternativeCode = { _, _ -> }, onBackPressed = {  }, modifier = null, `$composer`, 3510, 16)
              if (isTraceInProgress()) {
                traceEventEnd()
              }
            } else {
              `$composer`.skipToGroupEnd()
            }
          },
      )
}
