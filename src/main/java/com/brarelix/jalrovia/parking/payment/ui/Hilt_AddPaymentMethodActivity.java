/*
 * Base for AddPaymentMethodActivity that hooks Hilt into the activity life cycle. The constructor
 * registers a context-available listener that calls inject. inject casts the component from a
 * lazily built ActivityComponentManager to AddPaymentMethodActivity_GeneratedInjector and injects
 * this activity. onCreate sets up the saved-state holder after super.onCreate, onDestroy clears
 * it, and getDefaultViewModelProviderFactory wraps the default factory with Hilt's activity
 * factory.
 */
package com.brarelix.jalrovia.parking.payment.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_AddPaymentMethodActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * Marked volatile so that the double-checked lock below publishes a fully built manager to other
   * threads.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();
  private SavedStateHandleHolder savedStateHandleHolder;

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock, because two threads may both see null above and only the
        // first may create the manager.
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
    return activityComponentManager().generatedComponent();
  }

  private boolean injected = false;

  protected void inject() {
    // The flag makes a repeated call return without injecting a second time.
    if (!injected) {
      injected = true;
      AddPaymentMethodActivity_GeneratedInjector injector =
          ((AddPaymentMethodActivity_GeneratedInjector) generatedComponent());

      // Casts this abstract base to the concrete subclass; the cast only holds when the running
      // object is an AddPaymentMethodActivity.
      AddPaymentMethodActivity addPaymentMethodActivity = (AddPaymentMethodActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);

      injector.injectAddPaymentMethodActivity(addPaymentMethodActivity);
    }
  }

  private void initSavedStateHandleHolder() {
		// When the application is not an dagger.hilt.internal.GeneratedComponentManager, savedStateHandleHolder stays null, and onDestroy
		// allows for that.
		if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
            // Extras are set only when the holder reports itself invalid, so an already valid
            // holder keeps its values.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed in as the delegate that Hilt's activity factory is built
    // around.
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this,
        defaultFactory);
  }

  Hilt_AddPaymentMethodActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }
}
