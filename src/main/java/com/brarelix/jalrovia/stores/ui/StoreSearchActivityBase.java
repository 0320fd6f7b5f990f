/*
 * Injects the store search activity through Hilt and owns its saved-state holder. A
 * context-available listener registered in the constructor calls inject, which injects once
 * through the component of a lazily created ActivityComponentManager. onCreate takes the
 * SavedStateHandleHolder from that manager and gives it default creation extras if invalid;
 * onDestroy clears it. Hilt's activity factory wraps the default ViewModel factory.
 */
package com.brarelix.jalrovia.stores.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.BaseCollapsingToolbarActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class StoreSearchActivityBase extends BaseCollapsingToolbarActivity implements GeneratedComponentManager<Object> {
  /**
   * Null until onCreate, and stays null if the application is not a GeneratedComponentManager;
   * onDestroy checks for that.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  StoreSearchActivityBase() {
    super();
    // Injection happens when the context becomes available during super.onCreate, ahead of
    // initSavedStateHandleHolder.
    registerContextAvailableListener();
  }
	private void registerContextAvailableListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // A holder that is still valid keeps its extras; only an invalid one gets the activity's
      // defaults.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          // Rechecked under the lock, so only one manager is created even with concurrent first
          // calls.
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  /**
   * Creates a new component manager that is used by {@link #componentManager()}.
   * 
   * <p>
   * The default implementation creates a {@link ActivityComponentManager}.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a second callback does not inject again.
      injected = true;
      ((StoreSearchActivityInjector) this.generatedComponent()).inject(UnsafeCasts.<StoreSearchActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
