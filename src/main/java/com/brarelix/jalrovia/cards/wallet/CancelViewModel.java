/*
 * Holds a cancellation flag as observable state: setCancelled wraps each value in a new Event and
 * publishes it with setValue, which LiveData requires on the main thread, while getCancelled
 * exposes the same object typed as read-only LiveData.
 */
package com.brarelix.jalrovia.cards.wallet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import app.lifecycle2.Event;

public final class CancelViewModel extends ResultViewModel {
  private final MutableLiveData<Event<Boolean>> mutableCancelled;

  private final LiveData<Event<Boolean>> cancelled;

  public CancelViewModel() {
    mutableCancelled = new MutableLiveData();
    cancelled = mutableCancelled;
  }

  public final void setCancelled(boolean cancel) {
    // Each call publishes a fresh Event, even when the value is unchanged.
    mutableCancelled.setValue(new Event<>(cancel));
  }

  public final LiveData<Event<Boolean>> getCancelled() {
    return cancelled;
  }
}
