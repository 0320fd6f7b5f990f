/*
 * Undoes a lifecycle subscription: when the owning DisposableEffect is disposed, dispose removes
 * the observer from the owner's lifecycle.
 */
package com.brarelix.jalrovia.maps.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DisposableLifecycleObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
