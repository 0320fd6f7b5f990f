/*
 * Adds dependency injection to a web-view fragment base. On attach it wraps the host context once
 * and injects the fragment through AddPaymentWebViewFragment_GeneratedInjector, using the
 * component from a lazily built FragmentComponentManager. The wrapper, the getContext flag and the
 * injected flag are set on the first attach and reused, so later attaches only check that the
 * activity is the same one. getContext, the layout inflater and the default ViewModel factory all
 * go through that one manager, so subclasses get the wrapped context and injected fields as soon
 * as onAttach has run.
 */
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AddPaymentWebViewFragment<VM extends BaseWebViewModel, RVM extends ResultViewModel> extends WebViewFragment<VM, RVM> implements GeneratedComponentManager {
    /**
     * Holds the wrapper around the first host context for the fragment's lifetime; getContext
     * hands this out rather than the raw context.
     */
    private ContextWrapper componentContext;
    /**
     * Created lazily by fragmentComponentManager; volatile so that a non-null read also shows a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Captured together with componentContext; if true, getContext returns the wrapper even when
     * the host context is null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * One attach can call both onAttach overloads, and each calls inject; this flag makes only the
     * first call inject.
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
     * Double-checked locking: once the manager exists no lock is taken, and the repeat null test
     * inside componentManagerLock keeps racing threads from building two managers.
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
        // sameActivity is false only when a component context exists from an earlier attach and
        // FragmentComponentManager.findActivity of it differs from this activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // A false sameActivity fails here, so a retained fragment attached to a second activity
        // cannot keep the component context of the first.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Only the first call with no wrapper does work, so the wrapper and the flag come from the
     * same host context; super.getContext skips this class's override and returns the raw context.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Overridable hook for the manager; fragmentComponentManager invokes it at most once per
     * instance.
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
        // Without a host context and with the flag unset, the result is null as on the platform;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default-factory ViewModels come from what getFragmentFactory returns for this fragment
        // and the factory from super.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a reentrant call exits early; the unchecked cast
        // requires this object to be an AddPaymentWebViewFragment.
        this.injected = true;
        ((AddPaymentWebViewFragment_GeneratedInjector) generatedComponent()).injectAddPaymentWebViewFragment((AddPaymentWebViewFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater from super is cloned, not altered, so only inflation through the clone sees
        // the context from FragmentComponentManager.createContextWrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
