package com.brarelix.jalrovia.loyaltycardsui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import di.LoyaltyProgramsFragmentComponent;

/**
 * Base for LoyaltyProgramsFragment. It builds the Hilt component lazily and injects members on the
 * first attach.
 */
public abstract class LoyaltyProgramsFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked read in componentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity;
        // True when no wrapper is cached yet, or when the cached one resolves through FragmentComponentManager.findActivity to
        // this same activity. Re-attaching to a different activity gives false.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    LoyaltyProgramsFragmentBase() {
    }

    /** The cached {@link ContextWrapper}. */

    private ContextWrapper contextWrapper;

    private boolean isGlobalContext;

    /** Initializes the component context if it has not been initialized yet. */
    private void initializeComponentContext() {
        // Only the first call sets the wrapper and isGlobalContext, and later calls keep them even
        // if the fragment's context changes. So isGlobalContext is true only once a wrapper is
        // cached.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isGlobalContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component manager associated with this fragment. */
    public final FragmentComponentManager componentManager() {
        FragmentComponentManager manager;
        if (this.componentManagerInstance == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // Checked again under the lock so two threads never create two managers.
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }

                manager = this.componentManagerInstance;
            }
        } else {
            manager = this.componentManagerInstance;
        }

        return manager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Returns the wrapped component context, or {@code null} while the fragment has no context
     * and {@link #isGlobalContext} is not set.
     */
    @Override
    public Context getContext() {
        // With isGlobalContext set, the cached wrapper is still returned after the fragment loses
        // its own context.
        if (super.getContext() == null && !this.isGlobalContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        return factory;
    }

    /**
     * Injects the members of this {@link LoyaltyProgramsFragment} once, on the first attach.
     */
    protected void inject() {
        if (!this.injected) {
            // Set before injecting, so a repeated attach never injects twice.
            this.injected = true;
            LoyaltyProgramsFragmentComponent component = (LoyaltyProgramsFragmentComponent)this.generatedComponent();
            // Both casts throw ClassCastException unless the component and the concrete fragment
            // have exactly these types.
            component.injectLoyaltyProgramsFragment((LoyaltyProgramsFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get the context from FragmentComponentManager.createContextWrapper rather than the parent
        // inflater's context.
        layoutInflater = layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        return layoutInflater;
    }
}
