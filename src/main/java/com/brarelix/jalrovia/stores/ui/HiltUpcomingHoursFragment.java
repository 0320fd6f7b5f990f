/*
 * Adds Dagger Hilt injection to a plain AndroidX Fragment. On attach it builds a fragment context
 * wrapper once and injects through the component cast to StoreUpcomingHoursFragmentInjector,
 * guarded by a one-shot flag. The component manager is created lazily under a lock and cached.
 * getContext, the inflater and the view-model factory route through Hilt's wrappers. The
 * package-private constructor limits subclasses to this package.
 */
package com.brarelix.jalrovia.stores.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltUpcomingHoursFragment extends Fragment implements GeneratedComponentManager {
  // Cached ContextWrapper for this Fragment.
  private ContextWrapper contextWrapper;

  // When set, getContext() keeps returning the wrapper even if the base context is gone.
  private boolean parentHasHiltContext;

  // Lazily initialized and cached in componentManager().
  private volatile FragmentComponentManager componentManagerCache;

  /**
   * Lock for creating componentManagerCache; the volatile read lets callers skip it once the
   * manager exists.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Fragment's onAttach(Context) calls onAttach(Activity) when the host has an activity, so the
    // check and injection may already have run; these two calls are then no-ops.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Read only alongside the first wrapper; getContext uses it to decide whether a detached
      // fragment still gets the wrapper.
      parentHasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component managing generated component instances for this Fragment.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          // The inner test stops two threads that both saw null from creating two managers.
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the generated component for this Fragment.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach or after detach, null is returned unless the flag is set.
    if (super.getContext() == null && !parentHasHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the Fragment once, on first attach.
   */
  protected void inject() {
    // Flag first, then inject: a ClassCastException from the cast leaves the flag set, so
    // injection is not attempted again.
    if (!injected) {
      injected = true;
      ((StoreUpcomingHoursFragmentInjector)
              this.generatedComponent())
          .inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  HiltUpcomingHoursFragment() {}
}
