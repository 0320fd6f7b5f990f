/*
 * Base class for AcceptInviteSharePlateActivity that ties field injection to the activity
 * lifecycle. The constructor registers a context-available listener, so inject runs once the
 * context exists. inject takes the component from a lazily created ActivityComponentManager and
 * passes this activity to the component's injector method. onCreate fetches the
 * SavedStateHandleHolder and onDestroy clears it. The default view-model factory is wrapped so the
 * component can supply view models.
 */
package com.brarelix.jalrovia.parking.sharing.accept.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AcceptInviteSharePlateActivity<VB extends ViewBinding> extends BaseActivity implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked read in componentManager_ sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so fields are injected only once, however often inject is called.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  public GeneratedComponentManager componentManager() {
    return componentManager_();
  }

  public final ActivityComponentManager componentManager_() {
    // Double-checked locking: the second null test inside the lock stops two threads that both saw
    // null from each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook; componentManager_ calls it at most once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_().generatedComponent();
  }

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_AcceptInviteSharePlateActivity() {
    super();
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

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant inject during injection does
      // nothing.
      injected = true;
      ((AcceptInviteSharePlateActivity_GeneratedInjector) generatedComponent()).injectAcceptInviteSharePlateActivity((AcceptInviteSharePlateActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is null when the application is not a GeneratedComponentManager, because
    // initSavedStateHandleHolder skips the assignment in that case.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      this.savedStateHandleHolder = componentManager_().getSavedStateHandleHolder();
      // An invalid holder is given this activity's default view-model creation extras before use.
      if (this.savedStateHandleHolder.isInvalid()) {
        this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }
    }
  }
}
