/*
 * Base for a generic UseCaseFragment that wires Hilt injection into the fragment lifecycle of the
 * edit-name screen. On attach it wraps the host context once in a component-aware ContextWrapper,
 * lazily creates one FragmentComponentManager, and passes the fragment to the component through
 * EditNameInjector. getContext and the inflater both hand out that same cached wrapper, so
 * inflated views resolve against it. A boolean guard keeps injection to a single run per instance.
 */
package com.brarelix.jalrovia.promos.ui.editname;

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

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltEditNameFragment<VB extends androidx.viewbinding.ViewBinding,VM extends BaseViewModel,RVM extends ResultViewModel>
        extends UseCaseFragment<VB,VM,RVM>
        implements GeneratedComponentManager {
  /**
   * Volatile, paired with componentLock, so a manager created on one thread is seen fully built by
   * others.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  /**
   * True when Hilt's get-context fix is disabled for the host; in that case getContext returns the
   * wrapper even when the fragment has no host context.
   */
  private boolean contextChecked;

  /**
   * Flipped before the injector call, so repeated attaches, or a retry after a throwing injection,
   * do not inject again.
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
    // Fails fast when the fragment already has a wrapper tied to another activity, since the
    // wrapper is built only once and would still point at the earlier host.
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
      // Runs only while no wrapper exists, so the wrapper and the flag both reflect the first host
      // context seen.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextChecked = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the unsynchronized read covers the common case, and the second read
   * inside the lock stops two threads from each creating a manager.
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
    // When the fix flag is false, a fragment without a host context returns null instead of the
    // old wrapper.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands back Hilt's fragment factory built around the superclass's default, so default view
    // model lookups can be served by Hilt.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the fragment if it has not been injected yet.
   */
  protected void inject() {
    if (!injected) {
      // The component must implement EditNameInjector, and this instance must be an
      // EditNameFragment for the cast to hold.
      injected = true;
      ((EditNameInjector) generatedComponent()).injectFragment((EditNameFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from FragmentComponentManager.createContextWrapper instead of the original one.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }
}
