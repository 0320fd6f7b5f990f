/*
 * Base activity that gets an activity-level Dagger component lazily and uses it to inject the
 * MainActivity subclass as soon as a context is available. The constructor registers a context
 * listener that calls inject(). onCreate then fetches the SavedStateHandleHolder, and onDestroy
 * clears it. The default ViewModel factory is replaced by Hilt's, which draws on the same
 * component.
 */
package com.brarelix.jalrovia.app;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseHiltMainActivity extends BaseMainActivity implements
        dagger.hilt.internal.GeneratedComponentManager {
  /**
   * Being volatile, together with the lock below, supports the double-checked creation in
   * componentManager(), so at most one manager is built even when threads race.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  BaseHiltMainActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void  onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void initSavedStateHandleHolder() {
    // This step is skipped when the Application exposes no generated component, which leaves the
    // holder null; onDestroy checks for that.
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected  void inject() {
    // Runs once; the cast throws ClassCastException unless this object is a MainActivity.
    if (!injected) {
      injected = true;
      ((MainActivityComponent) generatedComponent()).inject((MainActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
