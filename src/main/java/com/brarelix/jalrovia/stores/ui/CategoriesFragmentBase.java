/*
 * Runs Hilt injection for the categories fragment and gives it a context bound to its fragment
 * component. VB, VM and RVM pass through unchanged to UseCaseFragment. On either onAttach overload
 * the host context is wrapped once and inject casts the component from a lazily built
 * FragmentComponentManager to CategoriesFragmentInjector. getContext and the inflater expose the
 * wrapper, and ViewModels are created through Hilt's fragment factory.
 */
package com.brarelix.jalrovia.stores.ui;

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

public abstract class CategoriesFragmentBase<VB extends ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager<Object>
{
  /**
   * Built on the first attach and kept for the fragment's life; getContext returns it instead of
   * the raw host context.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in componentManager sees a fully built manager; the locked
   * recheck stops two threads from each creating one.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injector runs, so a second attach does not inject again; a failed injection is
   * not retried.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is never rebuilt, so attaching to a different activity than the first one fails
    // this check.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because this class's getContext returns componentContext, still
      // null here.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  /**
   * Creates a new component manager that is used by {@link #componentManager()}.
   *
   * <p>
   * The default implementation creates a {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Detached: null, unless the fix is disabled, in which case the earlier wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory falls back to the platform default for ViewModels it does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CategoriesFragmentInjector) this.generatedComponent()).inject(UnsafeCasts.<CategoriesFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater wraps the original's context, so views inflated here resolve against
    // this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
