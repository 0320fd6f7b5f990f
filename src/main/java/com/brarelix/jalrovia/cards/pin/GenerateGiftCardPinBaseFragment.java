/*
 * Hilt base for a UseCaseFragment. Both onAttach overloads wrap the base context once and inject
 * the fragment once through GiftCardPinFragmentComponent. The component comes from a
 * FragmentComponentManager that is created on first use and then cached. getContext and
 * onGetLayoutInflater hand out contexts wrapped for this fragment.
 */
package com.brarelix.jalrovia.cards.pin;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for hilt
 */
abstract public class GenerateGiftCardPinBaseFragment<VB extends ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean fromParentContext;

  /**
   * Read without the lock on the fast path, so it is volatile to make a manager built under the
   * lock visible to other threads.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so the base fragment is attached before its context is wrapped and
    // members are injected.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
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
      // Captured once, together with the wrapper. getContext uses it to decide whether to return
      // the wrapper after the base context is gone.
      fromParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Subclasses may override this to supply their own manager; componentManager calls it only while
   * no manager is cached.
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
    if (super.getContext() == null && !fromParentContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory receives the default factory and falls back to it for view models it does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first keeps a second attach from reaching the component. The cast assumes
      // this instance is a GenerateGiftCardPinFragment.
      injected = true;
      ((GiftCardPinFragmentComponent) generatedComponent()).injectGenerateGiftCardPinFragment(UnsafeCasts.<GenerateGiftCardPinFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
