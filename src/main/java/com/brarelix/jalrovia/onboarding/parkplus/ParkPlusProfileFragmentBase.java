/*
 * Hooks a UseCaseFragment into Hilt dependency injection. On attach it wraps the host context,
 * lazily builds one FragmentComponentManager, and casts its component to
 * ParkPlusProfileFragmentComponent to inject the concrete ParkPlusProfileFragment once. Later
 * calls to getContext and onGetLayoutInflater hand out contexts wrapped around this fragment.
 * Default ViewModel creation is routed through Hilt's fragment factory. The instance must really
 * be a ParkPlusProfileFragment, because inject casts this without a check.
 */
package com.brarelix.jalrovia.onboarding.parkplus;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

public abstract class ParkPlusProfileFragmentBase<VB extends ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
    /**
     * Built on the first attach and then reused; it stays null until then, and getContext relies
     * on that.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set together with the wrapper; when true, getContext still returns the wrapper after the
     * parent context becomes null.
     */
    private boolean contextFromParent;
    /**
     * volatile so that the unlocked first check in componentManager sees a fully published
     * instance.
     */
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Lets inject run only once, even though both onAttach overloads call it.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context activity) {
        // The super call must come first so that super.getContext() is non-null when the wrapper
        // is built from it.
        super.onAttach(activity);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Fails when an existing wrapper unwraps to a different activity instance (compared by
        // identity), so a retained fragment re-attached to a new activity stops here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and records the flag; later calls keep both
        // unchanged.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFromParent = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: once the manager is set, the unlocked check skips the lock, and
        // the locked recheck stops two threads from both creating one.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Overridable hook; componentManager calls it at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment is detached and the flag did not ask to keep the
        // parent context; otherwise it returns the cached wrapper, building it if needed.
        if (super.getContext() == null && !contextFromParent) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels requested without an explicit factory go
        // through Hilt's fragment factory, with the original passed as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injection call, so a repeated or re-entrant call skips
            // injection, and a failed injection is not retried.
            injected = true;
            ((ParkPlusProfileFragmentComponent) generatedComponent())
                    .injectFragment((ParkPlusProfileFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the default inflater with a wrapper context tied to this fragment, so views
        // inflated through it see this fragment's context rather than only the activity's.
        return defaultLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultLayoutInflater, this));
    }
}
