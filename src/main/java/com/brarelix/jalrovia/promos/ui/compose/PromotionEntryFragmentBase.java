/*
 * Hilt base class for a promotion fragment: it wraps the host context, injects the fragment once
 * on attach and routes view-model creation through Hilt's factory. Either onAttach overload calls
 * initializeComponentContext() before inject(), since inject() needs generatedComponent(), which
 * comes from the lazily built FragmentComponentManager. getContext() and onGetLayoutInflater()
 * expose wrapped contexts instead of the host's. inject() casts this object to
 * PromotionEntryFragment, so the concrete fragment must be of that type.
 */
package com.brarelix.jalrovia.promos.ui.compose;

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

public abstract class PromotionEntryFragmentBase extends Fragment implements
    GeneratedComponentManager {
  // If set, getContext() keeps returning the wrapper while the host context is null.
  private boolean disableGetContextFix;

  // Context wrapper created for this fragment in initializeComponentContext().
  private ContextWrapper contextWrapper;

  // Lazily created in componentManager().
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * Guards the first creation in componentManager(); together with the volatile field it forms
   * double-checked locking, so only one manager is ever stored.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so whichever onAttach overload runs second finds it true and skips
   * injection.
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
    // Fails when a wrapper already exists whose activity differs from the one now attaching,
    // meaning the same fragment object is being attached to a second activity.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper)
            == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Package-private, so only classes in this package can extend it.
   */
  PromotionEntryFragmentBase() {}

  private void initializeComponentContext() {
    // The wrapper and flag are fixed on the first call. Later calls, including those from
    // getContext(), leave them unchanged.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager componentManager() {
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
   * Creates the component manager. This method can be overridden to return a different component
   * manager.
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
    // Returns null only when the host context is null and the flag is unset, e.g. while detached.
    // Otherwise it returns the wrapper.
    if (!(super.getContext() == null && !disableGetContextFix)) {
      initializeComponentContext();
      return contextWrapper;
    }
    return null;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is built around the superclass's default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PromotionEntryFragmentInjector) generatedComponent()).injectPromotionEntry(UnsafeCasts.<PromotionEntryFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Views inflated through this fragment get the context from FragmentComponentManager.createContextWrapper instead of the host
    // inflater's context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
