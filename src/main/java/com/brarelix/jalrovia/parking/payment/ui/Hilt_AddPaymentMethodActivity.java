package com.brarelix.jalrovia.parking.payment.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import d9.g_2;

public abstract class Hilt_AddPaymentMethodActivity<VB extends K0.a_2> extends BaseActivity<VB> implements f9.b_2 {

  /**
   * volatile is required by the double-checked locking below; without it, another thread could see
   * a partly built manager.
   */
  private volatile d9.a_2 componentManager;

  private final Object componentManagerLock = new Object();
  private g_2 savedStateHandleHolder;

  public f9.b_2 componentManager() {
    return activityComponentManager();
  }

  public final d9.a_2 activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check under the lock keeps creation to one manager even when two threads pass
        // the first check together.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected d9.a_2 createComponentManager() {
    return new d9.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  private boolean injected = false;

  /**
   * injected is set before injecting, so injection runs at most once, and it is not retried if it
   * throws.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      AddPaymentMethodActivity_GeneratedInjector injector =
          ((AddPaymentMethodActivity_GeneratedInjector) generatedComponent());

      AddPaymentMethodActivity addPaymentMethodActivity = (AddPaymentMethodActivity) f9.d_2.a(this);

      injector.injectAddPaymentMethodActivity(addPaymentMethodActivity);
    }
  }

  private void initSavedStateHandleHolder() {
		// When the application is not an f9.b_2, savedStateHandleHolder stays null, and onDestroy
		// allows for that.
		if (getApplication() instanceof f9.b_2) {
            savedStateHandleHolder = activityComponentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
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
      savedStateHandleHolder.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return c9.a_2.a(
        this,
        defaultFactory);
  }

  Hilt_AddPaymentMethodActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered from the constructor, so the listener is in place before any context-available
    // callback can fire and call inject().
    addOnContextAvailableListener(
        new d.b_2() {
          @Override
          public void a(Context context) {
            inject();
          }
        });
  }
}
