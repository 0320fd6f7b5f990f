/*
 * Turns start and stop callbacks of the observed lifecycle into APP_FOREGROUNDED and
 * APP_BACKGROUNDED events on the injected Rx publisher; JalroviaApp attaches it to the process
 * lifecycle.
 */
package com.brarelix.jalrovia.app

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brarelix.jalrovia.common.appevent.AppEvent
import app.lifecycle2.AppRxPublisher

class AppLifecycleObserver constructor(private val publisher: AppRxPublisher) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        publisher.publish(AppEvent.APP_FOREGROUNDED)
    }

    override fun onStop(owner: LifecycleOwner) {
        publisher.publish(AppEvent.APP_BACKGROUNDED)
    }
}
