package com.brarelix.jalrovia.maps.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import d9.f_2;

import f9.b_2;
import f9.c_2;
import f9.d_2;

/**
 * Base for MapsEntryFragment. It creates the Hilt component on demand and injects members when
 * first attached.
 */
public abstract class MapsEntryFragmentBase extends Fragment implements b_2 {
    /**
     * Volatile so a reader outside the lock never sees a half-built manager.
     */
    private volatile f_2 componentManagerInstance;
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
        // False only when a wrapper is already cached and f_2.d of it is a different activity than
        // the one now attaching.
        if (contextWrapper == null || f_2.d(contextWrapper) == activity) {
            sameActivity = true;
        } else {
            sameActivity = false;
        }
        c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    /**
     * Package-private, limiting subclasses to this package.
     */
    MapsEntryFragmentBase() {
    }

    /** The cached {@link ContextWrapper}. */

    private ContextWrapper contextWrapper;

    private boolean isGlobalContext;

    /** Initializes the component context if it has not been initialized yet. */
    private void initializeComponentContext() {
        // Later calls are no-ops, so the first context seen is kept. isGlobalContext can be true
        // only after a wrapper is cached.
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.isGlobalContext = Z8.a_2.a(super.getContext());
        }
    }

    /** Returns the component manager associated with this fragment. */
    public final f_2 componentManager() {
        f_2 manager;
        if (this.componentManagerInstance == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // Rechecked inside the lock so concurrent callers share one manager.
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

    protected f_2 createComponentManager() {
        return new f_2(this);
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
        // If isGlobalContext is true, the wrapper is returned even when the fragment has no
        // context of its own.
        if (super.getContext() == null && !this.isGlobalContext) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = c9.a_2.b(this, super.getDefaultViewModelProviderFactory());
        return factory;
    }

    /**
     * Injects the members of this {@link MapsEntryFragment} once, on the first attach.
     */
    protected void inject() {
        if (!this.injected) {
            // Flag set first, so any later attach skips injection.
            this.injected = true;
            MapsEntryFragmentComponent component = (MapsEntryFragmentComponent)this.generatedComponent();
            // Throws ClassCastException unless the component and this fragment are exactly these
            // types.
            component.injectMapsEntryFragment((MapsEntryFragment)d_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation from this fragment uses the context produced by f_2.c.
        layoutInflater = layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
        return layoutInflater;
    }
}
