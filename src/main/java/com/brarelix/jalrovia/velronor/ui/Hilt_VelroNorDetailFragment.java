/*
 * Adds Hilt injection to a use-case fragment: componentManager lazily builds one
 * FragmentComponentManager, and generatedComponent and inject use it to reach
 * VelroNorDetailFragmentComponent. Each onAttach overload prepares the component context and then
 * injects, and the injected flag limits injection to the first call. getContext returns that
 * wrapped context, and onGetLayoutInflater clones the inflater into a new wrapper, so inflated
 * views resolve dependencies from this fragment's component.
 */
package com.brarelix.jalrovia.velronor.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.UseCaseFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

/**
 * Attachment and injection base for VelroNorDetailFragment. The fragment must extend it, because
 * inject() casts this to VelroNorDetailFragment without a check.
 */
public abstract class Hilt_VelroNorDetailFragment<VB extends ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Built on first need from the base context and kept for the fragment's lifetime;
   * onAttach(Activity) uses it to detect attachment to a second activity.
   */
  private ContextWrapper componentContext;

  /**
   * Captured at the same moment as the wrapper; when true, getContext does not return null while
   * the fragment is detached.
   */
  private boolean disableGetContextFix;

  /**
   * Needed because the framework's onAttach(Context) also calls onAttach(Activity), so both
   * overloads reach inject during one attach.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The volatile read avoids the lock once the manager exists, and the re-check inside the lock
   * keeps concurrent first callers from creating two managers.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // An existing wrapper tied to another activity means the same instance was attached again
    // elsewhere, and the check then throws IllegalStateException.
    Preconditions.checkState(wrappedContext == null
        || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Lazily initialize this {@link ContextWrapper}.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      // Reads super.getContext because this class's getContext calls back into this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      disableGetContextFix =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null while detached, as the framework does, unless the stored flag turns that off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the component call, so a nested call during injection does nothing.
      injected = true;
      ((VelroNorDetailFragmentComponent) generatedComponent()).inject(UnsafeCasts.<VelroNorDetailFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater itself on every call rather than reusing the cached component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
