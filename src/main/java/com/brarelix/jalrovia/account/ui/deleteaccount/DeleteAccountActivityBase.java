/*
 * Connects Hilt injection and saved-state handling to the lifecycle of DeleteAccountActivity. The
 * constructor registers a listener that injects once the activity's context is available; onCreate
 * then takes a SavedStateHandleHolder from the component manager, and onDestroy clears it. One
 * lazily built component manager serves both the injection and the saved-state setup.
 */
package com.brarelix.jalrovia.account.ui.deleteaccount;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DeleteAccountActivityBase extends BaseActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManagerInstance;
  private final Object componentLock = new Object();
  private SavedStateHandleHolder savedStateHandleHolder;
  private boolean injected = false;

  /**
   * Registering at construction puts the listener in place before any context-available callback
   * can be dispatched.
   */
  DeleteAccountActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  @SuppressWarnings({"MissingSuperCall", "deprecation"})
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // Without an application that implements GeneratedComponentManager there is no component to
    // ask, so the holder stays null and onDestroy skips clearing it.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // An invalid holder is given the activity's default view-model creation extras.
    if (savedStateHandleHolder.isInvalid()){
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void onDestroy() {
    super.onDestroy();
    // Null when initSavedStateHandleHolder returned early.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  // Lazy getter for the component to ensure this is only created once.
  public final ActivityComponentManager componentManager() {
    // The volatile field plus the re-check under componentLock keep concurrent callers from
    // building two managers.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates a new component manager that should be used in {@link #componentManager()}. By default
   * this creates a {@link ActivityComponentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject(){
    // The flag turns repeat context callbacks into no-ops; the casts require this object to be a
    // DeleteAccountActivity and the component to implement DeleteAccountActivityComponent,
    // otherwise a ClassCastException is thrown.
    if (!injected) {
      injected = true;
      ((DeleteAccountActivityComponent) generatedComponent()).injectDeleteAccountActivity(UnsafeCasts.<DeleteAccountActivity>unsafeCast(this));
    }
  }
}
