/*
 * Hilt base for a ViewBindingFragment with a result view model. Attaching builds a component-aware
 * context wrapper and injects the fragment a single time through GenerateGiftCardResultComponent.
 * Its FragmentComponentManager is made lazily under a lock and reused, while getContext, the view
 * model factory and the layout inflater go through Hilt.
 */
package com.brarelix.jalrovia.cards.pin;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.brarelix.jalrovia.design.arch.ViewBindingFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for hilt
 */
abstract public class GenerateGiftCardResultBaseFragment<VB extends ViewBinding, V extends ResultViewModel> extends ViewBindingFragment<VB, V> implements GeneratedComponentManagerHolder {
  /**
   * Stays the same object once made, because initializeComponentContext only assigns it while it
   * is null.
   */
  private ContextWrapper contextWrapper;

  private boolean fromParentContext;

  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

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
    // Guards against this fragment being attached to a new activity while still holding a wrapper
    // for the old one.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fromParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    // The first call takes the lock and creates the manager; later calls see the cached value and
    // skip the lock.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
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
    // With no base context this returns null unless fromParentContext was true, in which case the
    // wrapper from the last attach is returned.
    if (super.getContext() == null && !fromParentContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The cast only succeeds when the component implements GenerateGiftCardResultComponent and
      // this instance is a GenerateGiftCardResultFragment.
      injected = true;
      ((GenerateGiftCardResultComponent) generatedComponent()).injectGenerateGiftCardResultFragment(UnsafeCasts.<GenerateGiftCardResultFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment instead of the inflater's own
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
