/*
 * Adds Dagger Hilt injection to the generic UseCaseFragment base, injecting through
 * TodayFragmentComponent, whose inject takes a TodayFragment. Attach builds a fragment context
 * wrapper once, then injects once under a flag; the component manager is built lazily under a lock
 * and cached. getContext, the layout inflater and the default view-model factory all go through
 * Hilt's wrappers, so callers see this fragment's component.
 */
package com.brarelix.jalrovia.today.ui;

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
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltTodayFragment<VB extends androidx.viewbinding.ViewBinding,
    VM extends BaseViewModel, RVM extends ResultViewModel>
    extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
  // Cached ContextWrapper for this Fragment.
  private ContextWrapper contextWrapper;

  // When set, getContext() keeps returning the wrapper even if the base context is gone.
  private boolean parentHasHiltContext;

  // Lazily initialized and cached in componentManager().
  private volatile FragmentComponentManager componentManagerCache;

  /**
   * Used only while creating the component manager; after that the volatile field is read without
   * locking.
   */
  private final Object componentLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // The same setup runs in both overloads; caching and the injected flag make whichever runs
    // second a no-op.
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
    // Once built, the wrapper outlives base-context changes; the check in the Activity overload
    // requires a later attach to use the same activity.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      parentHasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component managing generated component instances for this Fragment.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking, so createComponentManager runs at most once per fragment.
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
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
    // Example: after detach with the flag false, super.getContext() is null and this returns null
    // rather than the stale wrapper.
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
    // Both casts fail with ClassCastException if the component or this fragment is not of the
    // expected type; the flag is already set by then.
    if (!injected) {
      injected = true;
      ((TodayFragmentComponent)
          this.generatedComponent())
          .inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The clone's context wrapper gives views inflated for this fragment its wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
