package com.brarelix.jalrovia.cards.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import d9.g_2;

public abstract class HiltGenerateGiftCardPinActivityBase extends BaseActivity implements f9.b_2 {
    // Lazily created by componentManager()
    private volatile d9.a_2 componentManagerCache;

    private final Object componentLock = new Object();

    private boolean injected = false;;

    HiltGenerateGiftCardPinActivityBase() {

        // Injection is tied to context availability, so fields are set during super.onCreate,
        // before initSavedStateHandleHolder() runs.
        _initHiltInternal();
    }


    private void _initHiltInternal() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    private g_2 savedStateHandleHolder;

    private void initSavedStateHandleHolder() {
        // Skipped when the application does not implement f9.b_2; savedStateHandleHolder then
        // stays null.
        if (getApplication() instanceof f9.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    /** Returns the component manager, creating it on first use. */
    public final d9.a_2 componentManager() {
        // Double-checked locking: the volatile field avoids locking after creation; the inner
        // check prevents a second manager.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected d9.a_2 createComponentManager() {
        return new d9.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c9.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    /** Injects this activity once, through the generated component. */
    protected void inject() {
        if (!injected) {
            // Set before the call, so inject() runs at most once per activity.
            injected = true;
            ((GenerateGiftCardPinComponent) generatedComponent())
                    .injectGenerateGiftCardPinActivity((GenerateGiftCardPinActivity) f9.d_2.a(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHandleHolder() was skipped.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }
}
