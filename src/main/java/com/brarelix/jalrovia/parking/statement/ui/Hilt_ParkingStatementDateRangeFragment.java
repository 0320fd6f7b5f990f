/*
 * Gives ParkingStatementDateRangeFragment its dependency injection. On attach it wraps the host
 * context so the fragment's component can be found, then injects the fragment once. One
 * FragmentComponentManager, created lazily under a lock, supplies the component to both
 * generatedComponent and inject. getContext and onGetLayoutInflater hand out wrapped contexts so
 * lookups and inflated views can reach the fragment component. The default ViewModel factory is
 * routed through Hilt's fragment factory.
 */
package com.brarelix.jalrovia.parking.statement.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.UseCaseFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ParkingStatementDateRangeFragment<
        VB extends ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel>
    extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
  /**
   * Wrapper around the host context, built on the first attach and kept for the fragment's
   * lifetime. It is null before any attach.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is built. When true, getContext keeps returning
   * the wrapper after detach.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so a thread that skips the lock in componentManager still sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, so this flag keeps the fields from being set more than
   * once.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * @return The {@code ComponentManager} instance for this object. This creates it if it does not already exist.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked test skips the lock after the first call, and the
    // locked test stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The wrapper from the first attach is reused, so a later attach must come from the same
    // activity or this check throws.
    Preconditions.checkState(wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The {@link FragmentComponentManager} which is used to get the generated component. Subclasses can
   * override this method to provider their own manager implementation.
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
    // After detach the host context is null, and by default this returns null to match it. The fix
    // flag disables that.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment once through the generated component.
   */
  protected void inject() {
    // The flag is set before injecting, so a repeat call made during injection does not inject
    // again.
    if (!injected) {
      injected = true;
      ((ParkingStatementDateRangeFragment_GeneratedInjector) generatedComponent()).injectParkingStatementDateRangeFragment(UnsafeCasts.<ParkingStatementDateRangeFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper of itself so views inflated for this fragment can reach
    // its component.
    return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
  }
}
