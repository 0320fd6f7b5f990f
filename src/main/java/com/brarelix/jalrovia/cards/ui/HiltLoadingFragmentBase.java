/*
 * Base fragment that links a ViewBindingFragment subclass to Hilt: when attached, it wraps the
 * host context and asks a lazily built fragment component to inject the LoadingFragment.
 * componentManager() creates one FragmentComponentManager and generatedComponent() delegates to
 * it, while inject() casts that component to GiftCardLoadingFragmentComponent. getContext() and
 * the attach path share the wrapped context, and the layout inflater is cloned onto a Hilt context
 * wrapper. initializeComponentContext() must run before inject(); both onAttach overloads keep
 * that order.
 */
package com.brarelix.jalrovia.cards.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.ViewBindingFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltLoadingFragmentBase<
        VB extends androidx.viewbinding.ViewBinding,
        V extends ResultViewModel
        >
        extends ViewBindingFragment<VB, V> implements dagger.hilt.internal.GeneratedComponentManager {
    // Lazily created by componentManager()
    private volatile FragmentComponentManager componentManagerCache;

    /**
     * Serialises the first creation of the component manager, so concurrent callers share one
     * instance.
     */
    private final Object componentLock = new Object();

    /**
     * Set before injection runs, so only the first inject() call does any work.
     */
    private boolean injected = false;

    /**
     * Built once from the first base context and reused by getContext(); onAttach(Activity) checks
     * it against the new host.
     */
    private ContextWrapper componentContext;

    /**
     * When true, getContext() keeps returning the cached wrapper after the base context becomes
     * null.
     */
    private boolean usesParentContext;

    public HiltLoadingFragmentBase() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both overloads may run during a single attach; the injected flag turns the second
        // inject() into a no-op.
        inject();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects re-attachment to a different activity, because componentContext would still wrap
        // the old one; a null wrapper means this is the first attach.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            usesParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component manager, creating it on first use. */
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile read skips the lock once the manager exists.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When the flag is not set, a detached fragment reports no context instead of the stale
        // wrapper.
        if (super.getContext() == null && !usesParentContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }


    /** Injects this fragment once, through the generated component. */
    protected void inject() {
        // The flag is flipped before the component call, so a re-entrant call cannot inject twice.
        if (!injected) {
            injected = true;
            ((GiftCardLoadingFragmentComponent) generatedComponent())
                    .injectLoadingFragment((LoadingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated by this fragment get a context wrapper that resolves the fragment's
        // component.
        LayoutInflater job = super.onGetLayoutInflater(savedInstanceState);
        return job.cloneInContext(
                FragmentComponentManager.createContextWrapper(job, this));
    }
}
