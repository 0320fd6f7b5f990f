/*
 * Adds Hilt support to the number-plate registration activity. The constructor registers a
 * context-available listener that injects the activity once, and a lazily built
 * ActivityComponentManager supplies the component. In onCreate, after super.onCreate, it fetches
 * the saved-state holder from that manager and fills in its creation extras when needed. onDestroy
 * clears the holder, and ViewModels use a Hilt factory layered over the default one.
 */
package com.brarelix.jalrovia.onboarding.addplate;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RegisterNumberPlateHiltActivity extends BaseActivity implements GeneratedComponentManager {
    private SavedStateHandleHolder savedStateHandleHolder;
    private volatile ActivityComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    RegisterNumberPlateHiltActivity() {
        // Registering in the constructor puts the listener in place before any context exists, so
        // inject runs on the first availability. The injected flag turns later callbacks into
        // no-ops.
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                RegisterNumberPlateHiltActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is fetched only when the application hosts a generated component. Otherwise
        // the field stays null and onDestroy skips clearing it.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder, so a holder that is still valid keeps the
            // extras it already has.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field, so only one manager is created even if
        // threads race on the first call.
        if (this.componentManagerInstance == null) {
            Object lock = this.componentManagerLock;
            synchronized(lock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = this.createComponentManager();
                }
            }
        }

        return this.componentManagerInstance;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((RegisterNumberPlateActivityComponent)this.generatedComponent()).inject((RegisterNumberPlateActivity)UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Null when onCreate never fetched a holder, for example under an application that is not
        // a GeneratedComponentManager.
        if (holder != null) {
            holder.clear();
        }

    }
}
