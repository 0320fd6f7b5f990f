/*
 * Publishes changes in touch-exploration state as LiveData, wrapping each enabled flag in
 * ArchiveGiftCardResult. Lifecycle callbacks drive it: onCreate adds the listener and onDestroy
 * removes it, so observers get updates only between those events.
 */
package com.brarelix.jalrovia.design.accessibility

import model.ArchiveGiftCardResult

import android.content.Context
import android.view.accessibility.AccessibilityManager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.brarelix.jalrovia.design.utils.AccessibilityManagerProvider

class ScreenReaderStatusListenerImpl(private val context: Context) : ScreenReaderStatusListener {

    /**
     * Holds no value until the first change arrives after register, because the current state is
     * never read up front.
     */
    private val stateSource = MutableLiveData<ArchiveGiftCardResult>()
    private val state: LiveData<ArchiveGiftCardResult> = stateSource

    private var touchExplorationListener: AccessibilityManager.TouchExplorationStateChangeListener? = null

    /**
     * May be null, in which case no listener is added or removed.
     */
    private val accessibilityManager by lazy { AccessibilityManagerProvider.provide(context) }

    fun register() {
        val listener =
            AccessibilityManager.TouchExplorationStateChangeListener { isEnabled ->
                stateSource.value = ArchiveGiftCardResult(isEnabled)
            }
        // Kept so unregister can remove this same instance.
        touchExplorationListener = listener
        accessibilityManager?.addTouchExplorationStateChangeListener(listener)
    }

    fun unregister() {
        touchExplorationListener?.let { listener ->
            accessibilityManager?.removeTouchExplorationStateChangeListener(listener)
        }
        touchExplorationListener = null
    }

    override fun getScreenReaderState(): LiveData<ArchiveGiftCardResult> = state

    override fun onCreate(owner: LifecycleOwner) {
        register()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        unregister()
    }
}
