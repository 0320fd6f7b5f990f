/*
 * Base for a generic UseCaseFragment that wires Hilt injection into the fragment lifecycle. Either
 * onAttach overload first builds a component-aware ContextWrapper around the host context, then
 * gets the component from a lazily created FragmentComponentManager and injects the fragment
 * through PersonalDetailsInjector. The cached wrapper is also what getContext returns and what the
 * layout inflater is rebound to. Injection happens at most once per instance, however many attach
 * calls arrive.
 */
package com.brarelix.jalrovia.promos.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.UseCaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltPersonalDetailsFragment<VB extends androidx.viewbinding.ViewBinding,VM extends com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel,RVM extends com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel>
        extends UseCaseFragment<VB,VM,RVM>
        implements GeneratedComponentManager {
  /**
   * Volatile so that the double-checked locking in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * Copy of the Hilt get-context fix flag, read when the wrapper is built; when true, getContext
   * skips its null check and keeps returning the wrapper after the host context is gone.
   */
  private boolean contextChecked;

  /**
   * Set before the injector runs, so a second onAttach does nothing, and neither does a retry
   * after an injection that threw.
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
    // Throws when this instance already holds a wrapper for one activity and is now attached to a
    // different one, because the cached wrapper is never rebuilt for the new host.
    Preconditions.checkState(
              componentContext == null
                  || FragmentComponentManager.findActivity(componentContext) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments"
                  + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Both fields are set only by the first call that finds no wrapper; later calls keep the
      // first host's wrapper and flag.
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Check, lock, check again: only one thread creates the manager, and once it exists callers skip
   * the lock.
   */
  public final FragmentComponentManager componentManager() {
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
    // With the flag false and no host context, a detached fragment reports null rather than the
    // stale wrapper.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory from the superclass in Hilt's fragment factory, so view models
    // obtained through the default provider can receive Hilt dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the fragment if it has not been injected yet.
   */
  protected void inject() {
    if (!injected) {
      // The cast to PersonalDetailsFragment below requires this instance to be one, and the
      // component must implement PersonalDetailsInjector.
      injected = true;
      ((PersonalDetailsInjector) generatedComponent()).injectFragment((PersonalDetailsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this fragment get the context from FragmentComponentManager.createContextWrapper, not the original
    // inflater's.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
