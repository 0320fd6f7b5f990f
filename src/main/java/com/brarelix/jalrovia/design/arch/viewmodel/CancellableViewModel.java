/*
 * Adds a cancellation signal to ResultViewModel. cancel() sets a new Event wrapping Unit on a
 * private MutableLiveData, which getCancelled() exposes as read-only LiveData. Because it uses
 * setValue, cancel() must run on the main thread.
 */
package com.brarelix.jalrovia.design.arch.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import app.lifecycle2.Event;

public class CancellableViewModel extends ResultViewModel {
    public static final int $stable = 8;
    private final MutableLiveData<Event<Unit>> _cancelled = new MutableLiveData<>();
    private final LiveData<Event<Unit>> cancelled = _cancelled;

    public final void cancel() {
        this._cancelled.setValue(new Event<>(Unit.INSTANCE));
    }

    public final LiveData<Event<Unit>> getCancelled() {
        return this.cancelled;
    }
}
