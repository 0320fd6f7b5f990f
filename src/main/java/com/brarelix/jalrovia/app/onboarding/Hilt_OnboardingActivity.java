package com.brarelix.jalrovia.app.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import d9.g_2;

/**
 * Package-private constructor limits subclasses to this package. inject() assumes the instance is
 * an OnboardingActivity and fails on the cast otherwise.
 */
public abstract class Hilt_OnboardingActivity extends BaseActivity
    implements f9.b_2 {

private g_2 savedStateHandleHolder;

/**
 * Volatile so the double-checked creation in componentManager() hands other threads a fully built
 * manager.
 */
private volatile d9.a_2 componentManager;

private final Object lock = new Object();

private boolean injected = false;

Hilt_OnboardingActivity() {
  super();
  _initHiltInternal();
}

private void _initHiltInternal() {
  // Injection waits for the context-available callback instead of running in the constructor. A
  // repeat callback is harmless.
  addOnContextAvailableListener(new d.b_2() {
    @Override
    public void a(Context context) {
      inject();
    }
  });
}

private void initSavedStateHandleHolder() {
  // The holder is set only when the application implements the same interface. Otherwise it stays
  // null, which onDestroy() checks.
  if (getApplication() instanceof f9.b_2) {
    savedStateHandleHolder = componentManager().b();
    if (savedStateHandleHolder.b()) {
      savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
  }
}

@Override
public final Object generatedComponent() {
  return componentManager().generatedComponent();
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
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return c9.a_2.a(this, super.getDefaultViewModelProviderFactory());
}

protected void inject() {
  // The flag turns later calls into no-ops, so injection happens at most once.
  if (!injected) {
    injected = true;
    ((OnboardingActivityComponent) generatedComponent()).injectOnboardingActivity((OnboardingActivity) f9.d_2.a(this));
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
}
