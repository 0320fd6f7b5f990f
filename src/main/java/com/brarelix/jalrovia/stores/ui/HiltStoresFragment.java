/*
 * Adds Dagger Hilt injection to the generic UseCaseFragment base. Either onAttach overload builds
 * a fragment context wrapper once, then injects the fragment through its component cast to
 * StoresFragmentInjector, with a flag limiting injection to one run. The component comes from a
 * FragmentComponentManager created lazily under a lock. getContext, the layout inflater and the
 * default view-model factory all go through Hilt's wrappers.
 */
package com.brarelix.jalrovia.stores.ui;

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

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltStoresFragment<VB extends androidx.viewbinding.ViewBinding,
    VM extends BaseViewModel, RVM extends ResultViewModel>
    extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
    // Cached ContextWrapper for this Fragment.
    private ContextWrapper contextWrapper;

    // When set, getContext() keeps returning the wrapper even if the base context is gone.
    private boolean parentHasHiltContext;

    // Lazily initialized and cached in componentManager().
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentLock = new Object();

    /**
     * Set before the inject call, so repeated or overlapping onAttach calls inject only once.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
      super.onAttach(context);
      // Both steps are idempotent, so whichever overload runs first does the work and the other is
      // a no-op.
      initializeComponentContext();
      inject();
    }

    @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);
      // The fragment must not be attached again to a different activity.
      Preconditions.checkState(
          contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be"
              + " retained.");
      initializeComponentContext();
      inject();
    }

    private void initializeComponentContext() {
      // Built once from the first base context and reused, which is why onAttach(Activity) rejects
      // a different activity.
      if (contextWrapper == null) {
        contextWrapper =
            FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
        parentHasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
    }

    /**
     * Returns the component managing generated component instances for this Fragment.
     */
    public final FragmentComponentManager componentManager() {
      // Double-checked locking: the outer test skips the lock once the field is set, and the inner
      // one stops two racing threads from creating two managers.
      if (componentManagerCache == null) {
        synchronized (componentLock) {
          if (componentManagerCache == null) {
            componentManagerCache = createComponentManager();
          }
        }
      }
      return componentManagerCache;
    }

    /**
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
    }

    /**
     * Returns the generated component for this Fragment.
     */
    @Override
    public final Object generatedComponent() {
      return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
      // Without a base context this returns null unless the flag is set; otherwise it returns the
      // cached wrapper, building it if needed.
      if (super.getContext() == null && !parentHasHiltContext) {
        return null;
      }
      initializeComponentContext();
      return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects the Fragment once, on first attach.
     */
    protected void inject() {
      // The cast throws ClassCastException if the component lacks StoresFragmentInjector; since
      // the flag is already true, a failed injection is not retried.
      if (!injected) {
        injected = true;
        ((StoresFragmentInjector)
            this.generatedComponent())
            .inject(UnsafeCasts.unsafeCast(this));
      }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      // Views inflated through the clone see a context wrapper tied to this fragment rather than
      // the plain one.
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
