/*
 * Supplies the add-details fragment's Hilt setup. On attach it wraps the host context once, then
 * injects the fragment through the component from a lazily built FragmentComponentManager. That
 * wrapper is what getContext returns and what the cloned layout inflater uses. ViewModels come
 * from a Hilt factory layered over the default one.
 */
package com.brarelix.jalrovia.onboarding.adddetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.UseCaseFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AddDetailsHiltFragment<VB extends ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Set from the first context and never reset. When true, getContext keeps returning the
     * wrapper even after super.getContext() becomes null.
     */
    private boolean hasContextAvailable;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both steps are one-shot. The null guard builds the wrapper only on the first attach, and
        // the injected flag stops a second inject when super.onAttach(context) also runs the
        // Activity overload.
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Reattaching to a different activity throws IllegalStateException, because the wrapper
        // kept from the first attach would still point at the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile read skips the lock once the manager exists, and
        // the second check under the lock stops two threads from each creating one.
        if (this.componentManagerInstance == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and the flag is false. Otherwise it
        // returns the wrapper, building it first if needed.
        if (super.getContext() == null && !this.hasContextAvailable) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the call, so repeated or re-entrant calls do nothing. The
        // unchecked cast assumes the concrete subclass is AddDetailsFragment.
        if (!this.injected) {
            this.injected = true;
            ((AddDetailsFragmentComponent)this.generatedComponent()).inject((AddDetailsFragment)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
