/*
 * Routes lifecycle events to an ApplicationLifecycleObserver: ON_START calls onAppForegrounded,
 * ON_STOP calls onAppBackgrounded, and every other event is ignored. When a MethodCallsLogger is
 * passed, each handler runs only if the logger's approveCall allows it.
 */
package com.jalrovia.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ApplicationLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
    /**
     * The observer that receives the handler calls, fixed at construction.
     */
    final ApplicationLifecycleObserver mReceiver;

    ApplicationLifecycleObserver_LifecycleAdapter(ApplicationLifecycleObserver receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // A dispatch with onAny set returns at once, so only the pass for a specific event can
        // reach the handlers below.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With no logger the handler always runs. With one, approveCall decides, so a repeated
            // dispatch can be turned away.
            if (!hasLogger || logger.approveCall("onAppForegrounded", 1)) {
                mReceiver.onAppForegrounded();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                mReceiver.onAppBackgrounded();
            }
        }
    }
}
