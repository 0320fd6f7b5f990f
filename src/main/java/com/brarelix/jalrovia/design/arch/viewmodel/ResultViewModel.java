/*
 * Base ViewModel with one result channel. complete() wraps any object in a new Event and sets it
 * on a private MutableLiveData. getResult() returns that same object each time, typed as read-only
 * LiveData. Because complete() calls setValue, it must run on the main thread.
 */
package com.brarelix.jalrovia.design.arch.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.lifecycle2.Event;

public abstract class ResultViewModel extends ViewModel {
    public static final int $stable = 8;
    private final MutableLiveData<Event<?>> _result = new MutableLiveData<>();
    private final LiveData<Event<?>> result = _result;

    public final void complete(Object result) {
        this._result.setValue(new Event<>(result));
    }

    public final LiveData<Event<?>> getResult() {
        return this.result;
    }
}
