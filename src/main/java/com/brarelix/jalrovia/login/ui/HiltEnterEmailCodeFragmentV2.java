/*
 * UseCaseFragment base that hooks the fragment into Hilt injection, forwarding VB, VM and RVM
 * unchanged. Each onAttach overload calls super first and sets up the fragment's ContextWrapper
 * once. It then has EnterEmailCodeFragmentV2Component inject the concrete
 * EnterEmailCodeFragmentV2, guarded so this happens a single time. generatedComponent goes through
 * a FragmentComponentManager made lazily under a lock. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory hand out the wrapper context or Hilt's factory rather than
 * the bare ones.
 */
package com.brarelix.jalrovia.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltEnterEmailCodeFragmentV2<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends com.brarelix.jalrovia.design.arch.UseCaseFragment<VB, VM, RVM> implements dagger.hilt.internal.GeneratedComponentManager {
  /**
   * The wrapper handed out by getContext; null until the first initialisation.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager generatedComponentManager;

  /**
   * Monitor used only while creating the component manager.
   */
  private final Object componentLock = new Object();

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
    // Re-attaching to the same activity is allowed, but attaching to a different one after the
    // wrapper exists fails checkState.
    Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                    "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Guard keeps both the wrapper and the flag from being replaced by a later attach.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(
          super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is only taken while the manager has not been created yet.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          // createComponentManager is called at most once per instance, under the lock.
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager and should match the return type of {@link #componentManager()}.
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
    // Once detached, null is returned unless the get-context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed into Hilt's fragment factory rather than returned as is.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so a nested or repeated call to inject returns immediately.
      injected = true;
      ((EnterEmailCodeFragmentV2Component) generatedComponent()).inject((com.brarelix.jalrovia.login.ui.EnterEmailCodeFragmentV2) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}
