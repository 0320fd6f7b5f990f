/*
 * Adds dependency injection to a view-binding fragment base. On attach it wraps the host context
 * once, then gets the component from a lazily built FragmentComponentManager and injects the
 * fragment through AddPaymentMethodFragment_GeneratedInjector. componentContext,
 * disableGetContextFix and injected are each set once and then reused, so a repeat attach only
 * checks that the activity has not changed. getContext, the layout inflater and the default
 * ViewModel factory all go through the same manager, so subclasses see the wrapped context and
 * injected members from onAttach onward.
 */
package com.brarelix.jalrovia.parking.payment.ui;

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

public abstract class Hilt_AddPaymentMethodFragment<VB extends androidx.viewbinding.ViewBinding, V extends ResultViewModel> extends ViewBindingFragment<VB, V> implements GeneratedComponentManager {
    /**
     * Wraps the first attached host context and stays set for the fragment's lifetime; getContext
     * returns it instead of the raw host context.
     */
    private ContextWrapper componentContext;
    /**
     * Built on first use by fragmentComponentManager; volatile, so a thread that reads it as
     * non-null also sees the finished object.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context at the same moment componentContext is built; when true,
     * getContext keeps returning the wrapper even after the host context is gone.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, and one attach can run both, so this flag keeps
     * injection to a single run.
     */
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Double-checked locking: the first null test skips the lock once the manager exists, and the
     * second test under componentManagerLock stops two threads that both saw null from each
     * building a manager.
     */
    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // sameActivity becomes false only when an earlier attach left a component context and
        // FragmentComponentManager.findActivity of it is not this activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // Fails when sameActivity is false, so a retained fragment reattached to a new activity
        // stops here instead of keeping the component context of the old one.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Only the first call with componentContext null does any work, so the wrapper and the flag
     * come from the same host context; super.getContext is the raw host context, not this class's
     * wrapper.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overridable hook; thanks to the locking in fragmentComponentManager, it runs at most once
     * per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag unset, this returns null as the platform does;
        // otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels made through the default factory come from whatever getFragmentFactory builds
        // around this fragment and the factory from super.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before the injector call, so a reentrant call returns at once; the
        // unchecked cast relies on this object being an AddPaymentMethodFragment.
        this.injected = true;
        ((AddPaymentMethodFragment_GeneratedInjector) generatedComponent()).injectAddPaymentMethodFragment((AddPaymentMethodFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning leaves the inflater from super unchanged. Only views inflated through the clone
        // use the context from FragmentComponentManager.createContextWrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
