/*
 * Connects LoadingFragment to the Hilt graph: each onAttach builds a wrapped component context
 * once, then calls inject(), which casts this to LoadingFragment and fills its fields from the
 * fragment component reached through a lazily created component manager. getContext and
 * onGetLayoutInflater hand out wrappers over the host context so lookups and inflated views see
 * the fragment's component, and view models come from Hilt's fragment factory with the default one
 * as delegate.
 */
package com.brarelix.jalrovia.app.loading;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.UseCaseFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoadingFragment<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM>
    implements dagger.hilt.internal.GeneratedComponentManager {
private ContextWrapper componentContext;

private volatile FragmentComponentManager componentManager;

private final Object componentLock = new Object();

private boolean injected = false;

@Override
public void onAttach(Context context) {
  super.onAttach(context);
  initializeComponentContext();
  inject();
}

@Override
public void onAttach(Activity activity) {
  super.onAttach(activity);
  // Fails on a reattach to another activity, because the wrapper from the first attach is never
  // rebuilt and would stay tied to the old host.
  Preconditions.checkState(
      componentContext == null
          || FragmentComponentManager.findActivity(componentContext) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be"
          + " retained.");
  initializeComponentContext();
  inject();
}

private void initializeComponentContext() {
  if (componentContext == null) {
    componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    // Read once, together with the first wrapper, so the getContext rule stays fixed for the
    // fragment's lifetime.
    disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
  }
}

@Override
public Context getContext() {
  // Without a host context, return null unless the fix is disabled
  if (super.getContext() == null && !disableGetContextFix) {
    return null;
  }
  initializeComponentContext();
  return componentContext;
}

@Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
  LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
  return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
}

@Override
public final Object generatedComponent() {
  return componentManager().generatedComponent();
}

public final FragmentComponentManager componentManager() {
  if (componentManager == null) {
    // Double-checked locking over the volatile field keeps one manager per fragment without
    // locking on every call.
    synchronized (componentLock) {
      if (componentManager == null) {
        componentManager = createComponentManager();
      }
    }
  }
  return componentManager;
}

protected FragmentComponentManager createComponentManager() {
  return new FragmentComponentManager(this);
}

@Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
}

protected void inject() {
  if (!injected) {
    // Set first so the second onAttach overload or a repeated attach does not inject again.
    injected = true;
    ((LoadingFragmentComponent) generatedComponent()).injectLoadingFragment((LoadingFragment) UnsafeCasts.unsafeCast(this));
  }
}

/**
 * Stays false until the first wrapper is built, so before any attach getContext returns null.
 */
private boolean disableGetContextFix;
}
