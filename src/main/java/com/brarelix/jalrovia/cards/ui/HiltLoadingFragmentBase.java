package com.brarelix.jalrovia.cards.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.ViewBindingFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import d9.f_2;

import f9.c_2;
import f9.d_2;

public abstract class HiltLoadingFragmentBase<
        VB extends K0.a_2,
        V extends ResultViewModel
        >
        extends ViewBindingFragment<VB, V> implements f9.b_2 {
    // Lazily created by componentManager()
    private volatile f_2 componentManagerCache;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private ContextWrapper componentContext;

    private boolean usesParentContext;

    public HiltLoadingFragmentBase() {}

    @Override
    public void onAttach(Context context) {
        // super runs first so super.getContext() is non-null when componentContext is built.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to a different activity, because
        // componentContext is built once and never replaced.
        c_2.c(
                componentContext == null
                        || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first attached context is used; later calls keep it.
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            usesParentContext = Z8.a_2.a(super.getContext());
        }
    }

    /** Returns the component manager, creating it on first use. */
    public final f_2 componentManager() {
        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // stops two threads each creating a manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach this returns null like a plain fragment, unless usesParentContext was set
        // on an earlier attach.
        if (super.getContext() == null && !usesParentContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c9.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }


    /** Injects this fragment once, through the generated component. */
    protected void inject() {
        if (!injected) {
            // Set before the call, so a second onAttach does not inject again.
            injected = true;
            ((LoadingFragmentComponent) generatedComponent())
                    .injectLoadingFragment((LoadingFragment) d_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater job = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get a context derived from this inflater and the
        // fragment.
        return job.cloneInContext(
                f_2.c(job, this));
    }
}
