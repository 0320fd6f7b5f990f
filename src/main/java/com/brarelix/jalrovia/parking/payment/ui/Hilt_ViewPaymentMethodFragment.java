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

import d9.f_2;

import f9.b_2;
import f9.c_2;
import f9.d_2;

/**
 * Base for ViewPaymentMethodFragment. Both onAttach overloads set up the component context and
 * inject once, and getContext answers with that context rather than the host's.
 */
public abstract class Hilt_ViewPaymentMethodFragment<VB extends K0.a_2, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements b_2 {
    private ContextWrapper componentContext;
    /**
     * Declared volatile so that a non-null read also shows the object fully constructed under the
     * lock.
     */
    private volatile f_2 componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public b_2 componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final f_2 fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Re-checked under the lock so concurrent callers end up sharing a single
                // instance.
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
        // sameActivity turns false only if a component context already exists and f_2.d of it is
        // not this activity.
        if (contextWrapper != null && f_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Set once. Any later attach keeps the first context and flag.
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = Z8.a_2.a(super.getContext());
        }
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // If the flag is set, the component context is returned even after super.getContext()
        // becomes null.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call this. The flag is set before injecting, so members are
        // filled only once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ViewPaymentMethodFragment_GeneratedInjector) generatedComponent()).injectViewPaymentMethodFragment((ViewPaymentMethodFragment) d_2.a(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning keeps the inflater from super as it was. Views inflated via the clone get the
        // context from f_2.c.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }
}
