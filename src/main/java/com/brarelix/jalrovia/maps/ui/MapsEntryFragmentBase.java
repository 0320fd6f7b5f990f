/*
 * Wires the map entry fragment into Hilt injection. On attach it builds a wrapped component
 * context once, checks that the fragment is not re-attached to a different activity, and injects
 * MapsEntryFragment's members once through MapsEntryFragmentComponent. The component manager is
 * created lazily under a lock. getContext, the view model factory and the layout inflater all go
 * through the same Hilt-backed context.
 */
package com.brarelix.jalrovia.maps.ui;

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

public abstract class MapsEntryFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in componentManager sees a manager published by
     * another thread.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    /**
     * Guards inject so members are set only once, even when both onAttach overloads run for one
     * attach.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super must run first so super.getContext() is set before initializeComponentContext
        // wraps it.
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity;
        // False only when a wrapper is already cached and FragmentComponentManager.findActivity of it is a different activity than
        // the one now attaching.
        if (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        // Throws when the check fails, stopping a retained fragment from reusing a wrapper bound
        // to an old activity.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    MapsEntryFragmentBase() {
    }

    /** The cached {@link ContextWrapper}. */

    private ContextWrapper contextWrapper;

    /**
     * Read by getContext to decide whether a null base context still yields the cached wrapper.
     */
    private boolean isGlobalContext;

    /** Initializes the component context if it has not been initialized yet. */
    private void initializeComponentContext() {
        // Builds the wrapper only once; later attaches keep the first wrapper, which is why
        // onAttach(Activity) checks that it belongs to the same activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isGlobalContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the component manager associated with this fragment. */
    public final FragmentComponentManager componentManager() {
        FragmentComponentManager manager;
        // Double-checked: the lock is taken only while no manager exists, and the second null
        // check stops two threads from each creating one.
        if (this.componentManagerInstance == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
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
        // Example: after detach super.getContext() is null. With isGlobalContext false this
        // returns null; with it true the cached wrapper is still returned.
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
     * Injects the members of this {@link MapsEntryFragment} once, on the first attach.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            // Unchecked casts: the generated component must implement MapsEntryFragmentComponent
            // and this object must be a MapsEntryFragment, or a ClassCastException is thrown here.
            MapsEntryFragmentComponent component = (MapsEntryFragmentComponent)this.generatedComponent();
            component.injectMapsEntryFragment((MapsEntryFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation from this fragment uses the context produced by FragmentComponentManager.createContextWrapper.
        layoutInflater = layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        return layoutInflater;
    }
}
