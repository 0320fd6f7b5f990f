/*
 * Hooks a ViewBindingFragment subclass into injection. The first attach wraps the host context and
 * injects PromosLoadingFragment through a component that a lazily built FragmentComponentManager
 * provides. getContext, the layout inflater and the default view model factory then all route
 * through that wrapper or through Hilt. The type parameters VB and V pass unchanged to
 * ViewBindingFragment.
 */
package com.brarelix.jalrovia.promos.ui.loading;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.ViewBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base class that sets up the component context and injects {@link PromosLoadingFragment}. */
public abstract class PromosLoadingFragmentBase<VB extends androidx.viewbinding.ViewBinding, V extends com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel> extends ViewBindingFragment<VB, V> implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against double injection when attach runs more than once or through both overloads. It
   * is set before the component call.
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
    // A retained fragment re-attached to a new activity would keep a wrapper tied to the old one,
    // so the mismatch fails here.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /** Creates the component context wrapper once, on first use. */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      // This is evaluated only when the wrapper is first built. Later changes to the flag source
      // are not picked up.
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      // The lock is entered only while the cache is still null. After that, reads go through the
      // volatile field alone.
      synchronized (componentManagerLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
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
    // Before attach, both the superclass context and the flag are unset, so this returns null.
    // After a detach it returns null only when the flag is false. Otherwise the cached wrapper is
    // returned.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed in as the delegate that Hilt's fragment factory builds on.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((PromosLoadingComponent) generatedComponent()).inject((PromosLoadingFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made on each call, wrapping the inflater's own context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
