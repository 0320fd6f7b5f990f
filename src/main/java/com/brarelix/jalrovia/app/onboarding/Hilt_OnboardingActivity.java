/*
 * Hooks OnboardingActivity into the Hilt graph: a listener added in the constructor calls inject()
 * once a context exists, casting this to OnboardingActivity and setting its fields from the
 * activity component obtained through a lazily created component manager. The same manager hands
 * out the saved-state holder, given creation extras in onCreate when invalid and cleared in
 * onDestroy, and view models come from Hilt's activity factory wrapping the default one.
 */
package com.brarelix.jalrovia.app.onboarding;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_OnboardingActivity extends BaseActivity
    implements dagger.hilt.internal.GeneratedComponentManager {

private SavedStateHandleHolder savedStateHandleHolder;

private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

private final Object lock = new Object();

private boolean injected = false;

Hilt_OnboardingActivity() {
  super();
  // Registering here means subclasses need no explicit inject() call; injection runs when the
  // context becomes available.
  _initHiltInternal();
}

private void _initHiltInternal() {
  addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
    @Override
    public void onContextAvailable(Context context) {
      inject();
    }
  });
}

private void initSavedStateHandleHolder() {
  // Skipped when the application is not a component manager, leaving the holder null for
  // onDestroy's null check.
  if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }
}

@Override
public final Object generatedComponent() {
  return componentManager().generatedComponent();
}

public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
  if (componentManager == null) {
    // Locks only while the manager is still null; the second check inside keeps exactly one
    // manager per activity.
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
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
}

protected void inject() {
  // The flag caps injection at one run per instance.
  if (!injected) {
    injected = true;
    ((OnboardingActivityComponent) generatedComponent()).injectOnboardingActivity((OnboardingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
