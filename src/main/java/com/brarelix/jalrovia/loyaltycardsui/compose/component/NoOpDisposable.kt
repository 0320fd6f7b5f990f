/*
 * Disposal result that does nothing, used when no window exists.
 */
package com.brarelix.jalrovia.loyaltycardsui.compose.component

import androidx.compose.runtime.DisposableEffectResult

internal class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
