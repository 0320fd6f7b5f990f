/*
 * Ties ExplainSharePlateFragment into Hilt's fragment component while keeping the
 * ViewBindingFragment behaviour. On attach it wraps the host context, records whether the
 * get-context fix is disabled, and injects the fragment's fields. The component manager is built
 * lazily and backs generatedComponent. getContext, the default view-model factory and the layout
 * inflater all pass through that component, so view models and inflated views resolve the same
 * graph. componentContext and the injected flag persist across re-attaches, so each instance is
 * wrapped and injected at most once.
 */
package com.brarelix.jalrovia.parking.sharing.management.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.brarelix.jalrovia.design.arch.ViewBindingFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

public abstract class Hilt_ExplainSharePlateFragment<VB extends ViewBinding, V extends ResultViewModel> extends ViewBindingFragment<VB, V> implements GeneratedComponentManager {
  /**
   * Wrapper over the host context, built on first attach; null until then and never rebuilt
   * afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so the unlocked first check in componentManagerInternal sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set together with componentContext; when true, getContext keeps returning the wrapper even
   * after super.getContext() has gone null.
   */
  private boolean disableGetContextFix;

  /**
   * Stops a second onAttach from injecting the fields again.
   */
  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return this.componentManagerInternal();
  }

  public final FragmentComponentManager componentManagerInternal() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two racing threads from both creating one.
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
    // A second attach to a different activity is rejected because componentContext is never
    // rebuilt and would keep pointing at the first activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.initializeComponentContext();
    this.inject();
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      // super.getContext() is used here because this class's getContext returns componentContext,
      // which is still null at this point.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Overridable hook; the locking in componentManagerInternal keeps it to at most one call per
   * instance.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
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
    // Passes the superclass factory as the delegate, so view models that Hilt knows are built from
    // this fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!this.injected) {
      // The flag is set before the injector runs, so any re-entrant attach during injection does
      // not inject twice.
      this.injected = true;
      ((ExplainSharePlateFragment_GeneratedInjector)this.generatedComponent()).injectExplainSharePlateFragment((ExplainSharePlateFragment)UnsafeCasts.<ExplainSharePlateFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper bound to this fragment, so views inflated here can reach
    // the fragment's component and not only the activity's.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
