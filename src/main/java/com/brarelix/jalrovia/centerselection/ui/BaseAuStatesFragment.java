/*
 * Adds Hilt injection to the center-selection fragment behind AuStatesFragment. Either attach
 * callback creates a wrapped context once and then injects fields once through a component manager
 * built lazily under a lock. getContext returns that wrapper. The view-model factory and the
 * layout inflater are routed through this fragment's component. The cached wrapper, manager and
 * flag are never reset, so the fragment must stay with its first activity.
 */
package com.brarelix.jalrovia.centerselection.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseAuStatesFragment extends BaseCenterSelectionFragment implements GeneratedComponentManager {
  /**
   * Wrapper over the host context that resolves this fragment's component; set once and reused by
   * getContext.
   */
  private ContextWrapper componentContext;

  /**
   * True when the get-context flag check returned true; then getContext returns the old wrapper
   * even after the host context is gone.
   */
  private boolean hasParentContext;

  /**
   * Volatile so the unlocked read in componentManager sees a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject to one run, as both onAttach overloads call it.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when re-attached to a different activity, because the wrapper
    // and injected fields keep the first one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: no lock once the manager exists, and the inner test stops two
    // threads creating separate managers.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the component manager. This method can be overridden by other classes if a custom {@link
   * FragmentComponentManager} needs to be created.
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
    // Null only if the host context is absent and the flag check was false; otherwise the wrapper
    // is created on demand and returned.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Builds view models through this fragment's component, with the superclass factory as
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the Fragment once. This method can be overridden by other classes.
   */
  protected void inject() {
    if (!injected) {
      // Set before the call so re-entry is ignored; the cast requires the runtime instance to be
      // an AuStatesFragment.
      injected = true;
      ((AuStatesFragmentComponent) generatedComponent()).inject(UnsafeCasts.<AuStatesFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so inflated views can reach this fragment's
    // component.
    return baseLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}
