/*
 * Injects the verification-code fragment through Hilt's fragment component and hands out a context
 * wrapped around that fragment. Attaching through either onAttach overload creates the wrapper
 * once and injects; componentManager builds the component manager on first use and
 * generatedComponent asks it for the component. getContext and the cloned layout inflater return
 * the wrapped context, so inflated views can reach the fragment's component, and view models come
 * from Hilt's factory layered over the default.
 */
package com.brarelix.jalrovia.account.ui.profile.mobile.verificationcode;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.UseCaseFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * inject() casts this to EnterVerificationCodeFragment, so that must be the only subclass.
 */
public abstract class EnterVerificationCodeBaseFragment<VB extends ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel>
    extends UseCaseFragment<VB, VM, RVM>
    implements GeneratedComponentManager {
  /**
   * Made once, on the first attach, and never replaced, so it keeps pointing at the first host
   * activity.
   */
  @Nullable
  private ContextWrapper componentContext;

  /**
   * Volatile so a thread that skips the lock still sees a fully set manager written under
   * componentLock.
   */
  @Nullable
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * Set from the library flag at the moment the wrapper is built; it decides whether getContext
   * may return the wrapper once the fragment has lost its own context.
   */
  private boolean hasParentContext;
  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // Calling the superclass first makes super.getContext() non-null before the wrapper is built
    // from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when no wrapper exists; a re-attach to another activity throws,
    // because the kept wrapper would still lead to the old one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Lazy getter for the component to ensure this is only created once.
  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /** Creates a new component manager that should be used in {@link #componentManager()}. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Nullable
  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null; if hasParentContext is false the result
    // is null, otherwise the wrapper kept from the first attach is returned.
    if (super.getContext() == null && !hasParentContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        /* fragment= */ this, super.getDefaultViewModelProviderFactory());
  }

  @SuppressWarnings("MissingSuperCall")
  protected void inject(){
    // Both onAttach overloads call this, and the flag limits injection to the first call.
    if (!injected) {
      injected = true;
      ((EnterVerificationCodeFragmentComponent) generatedComponent()).injectEnterVerificationCodeFragment(UnsafeCasts.<EnterVerificationCodeFragment>unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater res = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone get a context bound to the fragment, through which the
    // fragment's component can be looked up.
    return res.cloneInContext(FragmentComponentManager.createContextWrapper(res, this));
  }
}
