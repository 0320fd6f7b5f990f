/*
 * Base activity that injects GiftCardsOnboardingActivity through Hilt as soon as a context is
 * available. The constructor registers a listener that calls inject(). inject() takes the
 * component from the lazily built ActivityComponentManager and casts it to
 * GiftCardActivityComponent, and the injected flag limits this to one run. onCreate fetches the
 * manager's SavedStateHandleHolder and onDestroy clears it, tying the holder to this activity
 * instance. View models come from a Hilt factory that wraps the default one.
 */
package com.brarelix.jalrovia.cards.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class HiltGiftCardsOnboardingActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    // Lazily created by componentManager()
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerCache;

    private final Object componentLock = new Object();

    /**
     * Once true, later inject() calls return at once.
     */
    private boolean injected = false;;

    HiltGiftCardsOnboardingActivityBase() {

        _initHiltInternal();
    }


    private void _initHiltInternal() {
        // The listener fires while the activity is being created, so the analytics and workflow
        // fields are set before a subclass's onCreate body runs.
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    private void initSavedStateHandleHolder() {
        // Skipped when the application does not implement dagger.hilt.internal.GeneratedComponentManager; savedStateHandleHolder then
        // stays null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // An invalid holder receives the default view-model creation extras before any
            // saved-state handle is built from it.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /** Returns the component manager, creating it on first use. */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field; only the first caller builds the manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models resolve through the activity component; others fall back to the default
        // factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /** Injects this activity once, through the generated component. */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((GiftCardActivityComponent) generatedComponent())
                    .injectGiftCardsOnboardingActivity((GiftCardsOnboardingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Runs after super.onCreate(), by which point the listener has already injected the
        // activity.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder stays null when setup was skipped, so clear() only runs on a holder that was
        // fetched.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
