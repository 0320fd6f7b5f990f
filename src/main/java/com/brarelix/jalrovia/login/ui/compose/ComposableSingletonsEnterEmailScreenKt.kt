/*
 * Holds two reusable composable lambdas for the email entry screen, built once as fields so each
 * composition reuses the same instances. Each one runs its body unless the change flags and a
 * skipping composer show nothing to redo. Trace events surround the body only while tracing is on.
 */
package com.brarelix.jalrovia.login.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletonsEnterEmailScreenKt {
  @JvmField var `lambda-1`:
      (composer: Composer, changed: Int) -> Any? =
      composableLambdaInstance(-1981853113, false, { `$composer`: Composer, `$changed`: Int ->
          if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
              if (isTraceInProgress()) {
                  traceEventStart(-1981853113, `$changed`, -1, "com.brarelix.jalrovia.login.ui.compose.ComposableSingletons\$EnterEmailScreenKt.lambda-1.<anonymous> (EnterEmailScreen.kt:96)")
              }

              // No content is emitted between the trace events, so this lambda draws nothing.
              if (isTraceInProgress()) {
                  traceEventEnd()
              }
          } else {
              `$composer`.skipToGroupEnd()
          }
      })

  @JvmField var `lambda-2`:
      (composer: Composer, changed: Int) -> Any? =
      composableLambdaInstance(546745628, false, { `$composer`: Composer, `$changed`: Int ->
          if ((`$changed` and 11) != 2 || !`$composer`.skipping) {
              if (isTraceInProgress()) {
                  traceEventStart(546745628, `$changed`, -1, "com.brarelix.jalrovia.login.ui.compose.ComposableSingletons\$EnterEmailScreenKt.lambda-2.<anonymous> (EnterEmailScreen.kt:114)")
              }

              // Renders enterEmailScreen with a fixed preview address, empty callbacks, a null
              // modifier and a shouldContinue check that always returns true.
              enterEmailScreen(email = "preview.user@mail.example", onContinueClicked = {  }, onBackPressed = {  }, onSendAlternativeCode = {  }, verifyEmail = {  }, shouldContinue = { true }, modifier = null, `$composer`, 224694, 64)
              if (isTraceInProgress()) {
                  traceEventEnd()
              }
          } else {
              `$composer`.skipToGroupEnd()
          }
      })
}
