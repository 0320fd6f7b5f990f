/*
 * Hooks a UseCaseFragment into Hilt dependency injection for RegionSelectionFragment. Both attach
 * paths wrap the parent context once, and a double-checked lock builds a single
 * FragmentComponentManager. Its component is cast to RegionSelectionFragmentComponent, which
 * injects this fragment one time. After that, getContext and onGetLayoutInflater return contexts
 * wrapped around this fragment, and ViewModels are created through Hilt's fragment factory.
 * Because inject casts this without a check, the runtime object must be a RegionSelectionFragment.
 */
package com.brarelix.jalrovia.onboarding.regionselection;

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

public abstract class RegionSelectionFragmentBase<VB extends ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
    /**
     * Lazily built on the first attach and reused afterwards; getContext depends on it being null
     * before that.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper; when true, the wrapper is still returned after the parent
     * context turns null.
     */
    private boolean contextFromParent;
    /**
     * volatile so that threads skipping the lock in componentManager see a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps injection to a single run, since both onAttach overloads call inject.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context activity) {
        // Calling super first makes super.getContext() non-null before the wrapper is built from
        // it.
        super.onAttach(activity);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Compares the activity behind an existing wrapper with the new one by identity, so
        // attaching the same instance to another activity throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and records the flag; later calls leave both
        // unchanged.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: after setup the unlocked check returns at once, and the locked
        // recheck stops two threads from each creating a manager.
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
     * Overridable hook that componentManager calls at most once per fragment.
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
        // Returns null only when the fragment is detached and the flag is false; otherwise it
        // returns the cached wrapper, creating it if needed.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's fragment factory as its delegate, so default
        // ViewModel lookups go through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeated call does nothing, and an injection
            // that throws is not attempted again.
            injected = true;
            ((RegionSelectionFragmentComponent) generatedComponent())
                    .injectFragment((RegionSelectionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper context tied to this fragment, so views inflated
        // through it see the fragment rather than only the activity.
        return defaultLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultLayoutInflater, this));
    }
}
