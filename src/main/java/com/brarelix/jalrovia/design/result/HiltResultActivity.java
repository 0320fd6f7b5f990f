/*
 * Injects ResultActivity through Hilt's activity component once a context is available, and ties a
 * saved-state holder to the activity's life. The constructor registers a listener that calls
 * inject, and the injected flag limits inject to one run. inject casts the component returned by
 * generatedComponent() to ResultActivityInjector. componentManager() lazily creates a single
 * ActivityComponentManager, which both generatedComponent and onCreate use. onCreate fetches the
 * holder only when the application implements GeneratedComponentManager, and onDestroy clears it
 * only if it was fetched.
 */
package com.brarelix.jalrovia.design.result;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Attachment and injection base for ResultActivity. inject() casts this to ResultActivity, so
 * only ResultActivity (and its subclasses) may extend it.
 */
public abstract class HiltResultActivity<VB extends ViewBinding> extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager {

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so that a manager published under the lock is seen by threads that skip the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  protected HiltResultActivity() {
    super();
    // Registered in the constructor, so injection runs when the context first becomes available,
    // with no call needed from the subclass.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated context-available callback does nothing.
      injected = true;
      ((ResultActivityInjector) generatedComponent()).injectResultActivity((ResultActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // A holder that is still valid keeps the extras it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application does not host the component, so there is nothing to clear.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
