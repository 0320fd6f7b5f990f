/*
 * Injects PromosResultFragment, a ViewBindingFragment subclass, when it first attaches. The first
 * attach creates a context wrapper bound to this fragment. A lazily, thread-safely created
 * FragmentComponentManager supplies the component that performs field injection. The same wrapper
 * then backs getContext and inflated views, while view models come from Hilt's fragment factory
 * wrapping the superclass factory. A second attach is allowed only from the same activity, and it
 * neither rebuilds the wrapper nor injects again.
 */
package com.brarelix.jalrovia.promos.ui.result;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.ViewBindingFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base class that sets up the component context and injects {@link PromosResultFragment}. */
public abstract class PromosResultFragmentBase<VB extends androidx.viewbinding.ViewBinding, V extends ResultViewModel> extends ViewBindingFragment<VB, V> implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean hasHiltContext;

  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentManagerLock = new Object();

  /**
   * This starts false and flips to true exactly once, in inject.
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
    // Compares the activity behind the existing wrapper with the new one. A different activity
    // throws IllegalStateException with the message below.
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
      // This is captured only when the wrapper is first built, using the superclass context
      // available at that point.
      hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      // The volatile read outside the lock keeps later calls cheap, while the lock makes sure only
      // one manager is ever stored.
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
    // After attach this returns the wrapper. Once the superclass context is gone, it returns null
    // unless the flag captured at attach was true.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the superclass default factory to build on.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The check and the assignment are not synchronized. They rely on attach running on one
    // thread.
    if (!injected) {
      // The result of UnsafeCasts.unsafeCast(this) must be a PromosResultFragment, or this cast throws
      // ClassCastException.
      injected = true;
      ((PromosResultComponent) generatedComponent()).inject((PromosResultFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the cloned inflater's context around this fragment, so inflated views can
    // reach the fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
