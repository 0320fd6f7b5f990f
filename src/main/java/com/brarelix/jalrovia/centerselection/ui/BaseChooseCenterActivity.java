/*
 * Adds Hilt injection to the base activity behind ChooseCenterActivity. The constructor registers
 * a listener that injects fields once the activity's context becomes available. That injection
 * goes through a component manager created lazily under a lock. onCreate then takes a saved-state
 * holder from the same manager, and onDestroy clears it. The injected flag and the manager are
 * never reset, so each activity instance is injected once.
 */
package com.brarelix.jalrovia.centerselection.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseChooseCenterActivity extends BaseActivity implements GeneratedComponentManager {
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package extend it; the listener runs when the
   * context becomes available during super.onCreate, before a subclass's code after that call.
   */
  BaseChooseCenterActivity() {
    super();
    _initHiltInternal();
  }

  // Only called from the default constructor.
  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Skipped unless the application is itself a generated component manager; the holder then
    // stays null, which onDestroy checks.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // An invalid holder gets the default view-model creation extras so it can build saved-state
      // handles.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer test avoids the lock once created, and the inner test
    // keeps two threads from making two managers.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the component manager. This method can be overridden by other classes if a custom {@link
   * ActivityComponentManager} needs to be created.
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
    // Wraps the default factory so view models come from this activity's component, falling back
    // to the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the Activity once. This method can be overridden by other classes.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting so any re-entrant call is ignored; the cast needs the runtime
      // instance to be a ChooseCenterActivity.
      injected = true;
      ((ChooseCenterActivityComponent) generatedComponent()).inject(UnsafeCasts.<ChooseCenterActivity>unsafeCast(this));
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
    // Null when the application check skipped the holder or onCreate never reached it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
