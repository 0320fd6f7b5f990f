/*
 * Hooks a UseCaseFragment into Hilt dependency injection for the PrimaryCenterFragment screen. On
 * attach it wraps the host context, lazily creates one FragmentComponentManager, casts its
 * component to PrimaryCenterFragmentComponent and injects the concrete fragment exactly once.
 * getContext and onGetLayoutInflater then hand out contexts wrapped around this fragment. The
 * default ViewModel factory goes through Hilt's fragment factory. The instance must really be a
 * PrimaryCenterFragment, because inject casts this without a check.
 */
package com.brarelix.jalrovia.onboarding.preferredcenter.ui;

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

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

public abstract class PrimaryCenterFragmentBase<VB extends ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
    /**
     * Created on the first attach and reused afterwards; getContext relies on its null state
     * before that.
     */
    private ContextWrapper contextWrapper;
    /**
     * Recorded together with the wrapper; when true, getContext keeps returning the wrapper once
     * the parent context is gone.
     */
    private boolean contextFromParent;
    /**
     * volatile so that the unsynchronized first read in componentManager never sees a half-built
     * manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Ensures that injection happens once, although both onAttach overloads call inject.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context activity) {
        // The super call must run first so that super.getContext() is available when the wrapper
        // is built.
        super.onAttach(activity);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper is unwrapped to its activity and compared by identity, so a second
        // attach to a different activity throws instead of reusing stale bindings.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and sets the flag; repeated calls leave both as
        // they are.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids the lock after setup, and the inner check
        // stops two threads from creating two managers.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Overridable factory hook; componentManager calls it at most once per fragment.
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
        // Returns null only for a detached fragment whose flag did not request the parent context;
        // otherwise it returns the cached wrapper, creating it if needed.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's fragment factory as its delegate, so
        // ViewModels created without an explicit factory go through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Marking the flag before the call means any later or re-entrant call skips injection,
            // and an injection that throws is not tried again.
            injected = true;
            ((PrimaryCenterFragmentComponent) generatedComponent())
                    .injectFragment((PrimaryCenterFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper context tied to this fragment, so views inflated
        // through it see this fragment's context instead of the plain activity context.
        return defaultLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultLayoutInflater, this));
    }
}
