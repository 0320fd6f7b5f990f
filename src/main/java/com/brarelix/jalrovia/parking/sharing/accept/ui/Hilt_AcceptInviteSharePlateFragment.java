/*
 * Base class for AcceptInviteSharePlateFragment that ties field injection to fragment attachment.
 * Each onAttach overload builds a wrapper around the host context once and then calls inject.
 * inject runs at most once and passes this fragment to the component's injector method. getContext
 * returns that wrapper, and the layout inflater is cloned with a fragment-bound wrapper. The
 * fragment must not be attached to a second, different activity, which onAttach(Activity) checks.
 */
package com.brarelix.jalrovia.parking.sharing.accept.ui;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AcceptInviteSharePlateFragment<VB extends ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel>  extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
  /**
   * Wrapped host context, built on the first initializeComponentContext call and never reset in
   * this class.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is built. When true, getContext keeps returning
   * the wrapper even after the fragment detaches.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return componentManager_();
  }

  public final FragmentComponentManager componentManager_() {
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
  public final Object generatedComponent() {
    return componentManager_().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Detached fragments report no context unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Once built, the same wrapper is returned on every later call.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = componentContext;
    // The check passes when no wrapper exists yet, or when the wrapper's activity is this same
    // activity. For example, attaching to activity A, detaching, and then attaching to activity B
    // fails the check.
    boolean androidXFragmentCondition = wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity;
    Preconditions.checkState(
        androidXFragmentCondition,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // Both onAttach overloads may run during one attachment. initializeComponentContext and inject
    // are idempotent, so the second run changes nothing.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the fix flag; later calls leave both as
    // they are.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    // The flag is set before the injector call, so repeated attaches or re-entrant calls inject
    // only once.
    if (!injected) {
      injected = true;
      ((AcceptInviteSharePlateFragment_GeneratedInjector) generatedComponent()).injectAcceptInviteSharePlateFragment((AcceptInviteSharePlateFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper context tied to this fragment, so views it inflates see
    // that context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the delegate for the wrapped factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
