/*
 * Adds dependency injection to a use-case fragment base with a view binding and two view models.
 * The first attach wraps the host context, and inject fills the fragment through
 * ViewPaymentMethodFragment_GeneratedInjector, using the component of a lazily created
 * FragmentComponentManager. The state from that first attach is kept, so a later attach only
 * checks that it comes from the same activity. getContext, the layout inflater and the default
 * ViewModel factory all go through this one manager, so subclasses can rely on the wrapped context
 * and injected members once onAttach returns.
 */
package com.brarelix.jalrovia.parking.payment.ui;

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

public abstract class Hilt_ViewPaymentMethodFragment<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
    /**
     * The wrapper around the first host context, kept for the fragment's lifetime and returned by
     * getContext in place of the raw context.
     */
    private ContextWrapper componentContext;
    /**
     * Built lazily in fragmentComponentManager; volatile so that readers who see it set also see
     * it fully constructed.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read at the same time the wrapper is made; true means getContext returns the wrapper even
     * when no host context remains.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Stops a second injection when one attach runs both onAttach overloads, since each of them
     * calls inject.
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
     * Double-checked locking: reads after creation take no lock, and the second check inside
     * componentManagerLock keeps two racing threads from making separate managers.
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
        // sameActivity turns false only if a component context already exists and FragmentComponentManager.findActivity of it is
        // not this activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // If sameActivity is false this fails, so a fragment carried over to a new activity is not
        // left using the old activity's component context.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Only the first call, made while no wrapper exists, takes effect, so the wrapper and the flag
     * match one host context; super.getContext gives the raw context, not the wrapper.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overridable hook for the manager; fragmentComponentManager calls it no more than once per
     * fragment.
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
        // With no host context and the flag false it returns null, as the platform would;
        // otherwise it ensures the wrapper exists and returns it.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels from the default factory are built by whatever getFragmentFactory returns for
        // this fragment and the factory from super.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // Setting the flag before the injector call makes a reentrant call return at once; the
        // unchecked cast assumes this object is a ViewPaymentMethodFragment.
        this.injected = true;
        ((ViewPaymentMethodFragment_GeneratedInjector) generatedComponent()).injectViewPaymentMethodFragment((ViewPaymentMethodFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the inflater from super as it was. Views inflated via the clone get the
        // context from FragmentComponentManager.createContextWrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
