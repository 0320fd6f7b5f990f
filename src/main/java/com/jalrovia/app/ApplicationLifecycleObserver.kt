/*
 * Turns lifecycle stop and start events into local broadcasts whose action is the name of
 * AppEvent.APP_BACKGROUNDED or APP_FOREGROUNDED. Receivers in the same process can then react to
 * the app leaving or returning to view without a reference to this observer, which must be added
 * to a lifecycle to get any event.
 */
package com.jalrovia.app

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalrovia.common.appevent.AppEvent

class ApplicationLifecycleObserver(context: Context) : LifecycleObserver {

    private val localBroadcastManager: LocalBroadcastManager

    init {
        localBroadcastManager = LocalBroadcastManager.getInstance(context)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        localBroadcastManager.sendBroadcast(Intent(AppEvent.APP_BACKGROUNDED.name))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        localBroadcastManager.sendBroadcast(Intent(AppEvent.APP_FOREGROUNDED.name))
    }
}
