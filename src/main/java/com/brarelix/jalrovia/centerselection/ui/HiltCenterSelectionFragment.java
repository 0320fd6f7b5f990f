/*
 * Adds Hilt injection to the use-case fragment behind CenterSelectionFragment. Both onAttach
 * overloads build a context wrapper once, then inject fields once through a component manager
 * created lazily under a lock. getContext returns the wrapper. Layout inflation and the default
 * view-model factory are routed through this fragment's component. The wrapper, manager and
 * injected flag are never reset, so the fragment must remain with the activity it first attached
 * to.
 */
package com.brarelix.jalrovia.centerselection.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.brarelix.jalrovia.design.arch.UseCaseFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltCenterSelectionFragment<VB extends ViewBinding, VM extends BaseViewModel,
    RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements
    GeneratedComponentManager {
  /**
   * Host context wrapped so lookups reach this fragment's component; built on first attach or
   * getContext and kept after.
   */
  private ContextWrapper componentContext;

  /**
   * Holds the get-context flag check; when true, getContext keeps returning the earlier wrapper
   * even without a host context.
   */
  private boolean hasParentContext;

  /**
   * Volatile so a thread reading it outside the lock sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentManagerLock = new Object();

  /**
   * Lets inject run only once though both attach overloads call it.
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
    // Throws IllegalStateException if re-attached to a different activity, since the cached
    // wrapper and injected fields keep the first.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so views inflated from it can reach this
    // fragment's component.
    return baseLayoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked test skips the lock after creation; the locked test
    // prevents two managers being made.
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null only when the host context is missing and the flag check was false; otherwise the
    // wrapper is ensured and returned.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models are built through this fragment's component, with the superclass factory as the
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the call so re-entry does nothing; the cast requires the runtime instance to be
      // a CenterSelectionFragment.
      injected = true;
      ((CenterSelectionFragmentComponent) generatedComponent())
          .inject(UnsafeCasts.<CenterSelectionFragment>unsafeCast(this));
    }
  }
}
