/*
 * Returned from a DisposableEffect so that leaving composition, or a change of the effect's key,
 * removes the registered observer from the owner's lifecycle.
 */
package com.brarelix.jalrovia.design.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
