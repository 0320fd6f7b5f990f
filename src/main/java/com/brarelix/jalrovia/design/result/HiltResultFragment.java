/*
 * Injects ResultFragment into Hilt's fragment component on attach, and makes its context and
 * layout inflater wrap that component. Both onAttach overloads build the context wrapper once and
 * then call inject, and the injected flag keeps inject to a single run. getContext hands out that
 * wrapper in place of the host context. onGetLayoutInflater clones the inflater with a fresh
 * wrapper, so inflated views resolve against this fragment. componentManager lazily creates one
 * FragmentComponentManager, which generatedComponent reads.
 */
package com.brarelix.jalrovia.design.result;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.brarelix.jalrovia.design.arch.ViewBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Attachment and injection base for ResultFragment. inject() casts this to ResultFragment, so
 * only ResultFragment (and its subclasses) may extend it.
 */
public abstract class HiltResultFragment<VB extends ViewBinding, RVM extends com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel>
    extends ViewBindingFragment<VB, RVM> implements dagger.hilt.internal.GeneratedComponentManager {

  /**
   * Built from the first attach context and reused by every later getContext call.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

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
    // The existing wrapper points at one activity; attaching to a different one would leave the
    // fragment injected for the old host, so the check fails instead.
    Preconditions.checkState(componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the host context at the same moment as the wrapper, and likewise only once.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached this returns null, as the framework does, unless the fix is disabled, in
    // which case the wrapper from the earlier attach is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set first, so the call from the other onAttach overload does nothing.
      injected = true;
      ((ResultFragmentInjector) generatedComponent()).injectResultFragment((ResultFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context that wraps this fragment, so they can
    // reach its component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}
