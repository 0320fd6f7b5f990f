package com.brarelix.jalrovia.parking.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.web.WebViewFragment;
import com.brarelix.jalrovia.design.web.BaseWebViewModel;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import d9.f_2;

import f9.b_2;
import f9.c_2;
import f9.d_2;

/**
 * Base for AddPaymentWebViewFragment. Both onAttach overloads set up the component context and
 * inject once, and getContext returns that context instead of the host's.
 */
public abstract class Hilt_AddPaymentWebViewFragment<VM extends BaseWebViewModel, RVM extends ResultViewModel> extends WebViewFragment<VM, RVM> implements b_2 {
    private ContextWrapper componentContext;
    /**
     * This is volatile so that a thread reading it non-null also sees the object fully built under
     * the lock.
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
                // The second check inside the lock stops two racing threads from each creating an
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
        // sameActivity is false only when a component context exists from an earlier attach and
        // f_2.d of it differs from this activity.
        if (contextWrapper != null && f_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Runs only once. Repeat attaches reuse the first context and flag.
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
        // When the flag is set, the component context is returned even though super.getContext()
        // is null.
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
        // Called from both onAttach overloads. The flag, set before injecting, limits injection to
        // the first call.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((AddPaymentWebViewFragment_GeneratedInjector) generatedComponent()).injectAddPaymentWebViewFragment((AddPaymentWebViewFragment) d_2.a(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater from super is cloned, not altered, so only inflation through the clone sees
        // the context from f_2.c.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }
}
