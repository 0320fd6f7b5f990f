/*
 * Connects SharePlateManagementFragment to Hilt's fragment component on top of UseCaseFragment,
 * which is typed by a binding, a view model and a result view model. The first attach wraps the
 * host context, reads the get-context fix flag, and injects through
 * SharePlateManagementFragment_GeneratedInjector. The component manager is created on first demand
 * under a lock, and generatedComponent, getContext, the view-model factory and the inflater are
 * all routed through it. Because the wrapper and the injected flag outlive detach, a re-attach
 * reuses them, and attaching to a different activity fails the precondition.
 */
package com.brarelix.jalrovia.parking.sharing.management.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.UseCaseFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_SharePlateManagementFragment<VB extends ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
  /**
   * Host context wrapped for component lookup; created once and kept for the life of the instance.
   */
  private ContextWrapper componentContext;

  /**
   * Read without the lock on the fast path, which is why it is volatile.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Captured alongside the wrapper; decides whether getContext may hand out the wrapper while
   * detached.
   */
  private boolean disableGetContextFix;

  /**
   * One-shot guard for inject across both onAttach overloads.
   */
  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return this.componentManagerInternal();
  }

  public final FragmentComponentManager componentManagerInternal() {
    // Outer null test avoids locking after creation; the inner test under the lock prevents a
    // second manager when two threads race.
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // The check passes on a first attach (no wrapper yet) or a re-attach to the same activity, and
    // throws otherwise, since the stale wrapper would be kept.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.initializeComponentContext();
    // Both overloads end here, so injection happens whichever onAttach the framework calls, and
    // the flag keeps it to once.
    this.inject();
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      // Calls super.getContext() directly, since the overridden getContext would return the
      // still-null wrapper.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Casting this result to the injector interface in inject depends on the component returned
    // here implementing it.
    return this.componentManagerInternal().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless the fix is disabled
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is kept as the delegate, so Hilt-known view models are resolved from
    // this fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!this.injected) {
      // Marking before the call means an exception inside injection leaves the flag set, and
      // inject will not retry.
      this.injected = true;
      ((SharePlateManagementFragment_GeneratedInjector)this.generatedComponent()).injectSharePlateManagementFragment((SharePlateManagementFragment)UnsafeCasts.<SharePlateManagementFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper bound to this fragment, so they can resolve the
    // fragment's component.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
