/*
 * Hooks a ViewBindingFragment with a single ResultViewModel type into Hilt dependency injection
 * for WelcomeFragment. On attach it wraps the parent context once, lazily builds a
 * FragmentComponentManager under a double-checked lock, and casts its component to
 * WelcomeFragmentComponent to inject the fragment one time. Afterwards getContext and
 * onGetLayoutInflater return contexts wrapped around this fragment, and ViewModels are created
 * through Hilt's fragment factory. The unchecked cast in inject requires the runtime object to be
 * a WelcomeFragment.
 */
package com.brarelix.jalrovia.onboarding.welcome;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.ViewBindingFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

/**
 * TargetApi(33) stops lint from flagging API 33 calls in this class; it does not guard those calls
 * at runtime.
 */
@TargetApi(33)
public abstract class WelcomeFragmentBase<VB extends ViewBinding, V extends ResultViewModel> extends ViewBindingFragment<VB, V> implements GeneratedComponentManager {
    /**
     * Built on the first attach and reused afterwards; getContext depends on it being null before
     * that.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper; when true, the wrapper is still returned after the parent
     * context becomes null.
     */
    private boolean contextFromParent;
    /**
     * volatile so that readers skipping the lock in componentManager see a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Keeps injection to one run, since both onAttach overloads call inject.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context activity) {
        // Running super first makes super.getContext() non-null before the wrapper is built from
        // it.
        super.onAttach(activity);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // An existing wrapper is unwrapped to its activity and compared by identity, so attaching
        // the same instance to another activity throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and records the flag; later calls leave both as
        // they are.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips synchronization after setup, and the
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
        // Returns null only for a detached fragment whose flag is false; otherwise it returns the
        // cached wrapper, creating it if needed.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed to Hilt's fragment factory as its delegate, so default
        // ViewModel lookups go through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so repeated calls skip injection, and an injection
            // that throws is not tried again.
            injected = true;
            ((WelcomeFragmentComponent) generatedComponent())
                    .injectFragment((WelcomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper context tied to this fragment, so views inflated
        // through it see the fragment's context.
        return defaultLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultLayoutInflater, this));
    }
}
