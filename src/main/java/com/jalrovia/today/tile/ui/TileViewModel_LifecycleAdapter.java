/*
 * Forwards lifecycle events from a LifecycleOwner to TileViewModel: ON_RESUME calls onResume,
 * ON_PAUSE calls onPause, and all other events do nothing.
 */
package com.jalrovia.today.tile.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TileViewModel_LifecycleAdapter implements GeneratedAdapter {
    final TileViewModel viewModel;

    TileViewModel_LifecycleAdapter(TileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // No catch-all handler is wired, so the onAny pass returns at once and only the
        // event-specific pass reaches the view model.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger, the call runs only if approveCall accepts the method name; without
            // one it always runs.
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                viewModel.onResume();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                viewModel.onPause();
            }
        }
    }
}
