/*
 * Base Fragment that adds Hilt injection for the instant draw unlucky screen. On attach it builds
 * a component-aware ContextWrapper once from the host context, lazily makes a
 * FragmentComponentManager, and injects through InstantDrawUnluckyInjector a single time.
 * getContext and the layout inflater both use that cached wrapper.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltInstantDrawUnluckyFragment extends Fragment
        implements GeneratedComponentManager {
  /**
   * Volatile, so the manager created under componentLock is seen complete by threads that read it
   * without locking.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * True when Hilt's get-context fix is disabled; then getContext returns the wrapper even once
   * the host context is gone.
   */
  private boolean contextChecked;

  /**
   * Set before injecting, so later attaches skip injection, including after an injection that
   * threw.
   */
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
    // Throws if an existing wrapper belongs to a different activity, since the wrapper is never
    // replaced.
    Preconditions.checkState(
              componentContext == null
                  || FragmentComponentManager.findActivity(componentContext) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments"
                  + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Package-private, limiting subclasses to this package.
   */
  HiltInstantDrawUnluckyFragment() {}

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Captured once, together with the wrapper, from the first host context.
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: a lock-free fast path, with a second check inside the lock so only
    // one manager is built.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the component manager. Subclasses may override it.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // If the fix flag is false and the host context is null, null is returned instead of a stale
    // wrapper.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory in Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the fragment if it has not been injected yet.
   */
  protected void inject() {
    if (!injected) {
      // Requires the component to implement InstantDrawUnluckyInjector and this instance to be an
      // InstantDrawUnluckyFragment.
      injected = true;
      ((InstantDrawUnluckyInjector) generatedComponent()).injectFragment((InstantDrawUnluckyFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from FragmentComponentManager.createContextWrapper.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
