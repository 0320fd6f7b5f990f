package com.brarelix.jalrovia.app;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class BaseHiltMainActivity extends BaseMainActivity implements
        f9.b_2 {
  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile d9.a_2 componentManager;

  private final Object lock = new Object();

  private d9.g_2 savedStateHandleHolder;

  private boolean injected = false;

  BaseHiltMainActivity() {
    _initHiltInternal();
  }

  /**
   * Injection waits until the activity has a context instead of running inside the constructor.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new d.b_2() {
          @Override
          public void  a(Context context) {
            inject();
          }
        });
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof f9.b_2) {
      savedStateHandleHolder = componentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final d9.a_2 componentManager() {
    if (componentManager == null) {
      synchronized (lock) {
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
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c9.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected  void inject() {
    // The flag makes repeat calls no-ops, so injection happens once.
    if (!injected) {
      injected = true;
      ((MainActivityComponent) generatedComponent()).inject((MainActivity) f9.d_2.a(this));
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
    // Stays null when the application lacks the listed interface, because
    // initSavedStateHandleHolder then assigns nothing.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }
}
