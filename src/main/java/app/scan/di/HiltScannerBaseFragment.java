package app.scan.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.camera.ui.ScannerFragment;
import com.brarelix.jalrovia.design.arch.ViewBindingFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import d9.f_2;

/**
 * Base for ScannerFragment: it wraps the context and injects members on the first attach.
 */
public abstract class HiltScannerBaseFragment<VB extends K0.a_2, V extends ResultViewModel>
        extends ViewBindingFragment<VB, V> implements f9.b_2 {

    private ContextWrapper contextWrapper;
    private boolean hasParentContext;
    private volatile f_2 cachedComponentManager;
    private final Object lock = new Object();
    /**
     * Guards against injecting twice, because both onAttach overloads reach inject().
     */
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // Re-attaching to a different activity fails here, because the cached wrapper is tied to
        // the first one.
        f9.c_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first attached context is wrapped. Later calls keep that wrapper.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            hasParentContext = Z8.a_2.a(super.getContext());
        }
    }

    public final f_2 componentManager() {
        // Lazy creation under lock. Volatile publication makes the result visible across threads.
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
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
        // Returns null when not attached, unless a parent context was found at initialization.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c9.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Setting the flag first makes nested calls no-ops.
            injected = true;
            ((ScannerFragmentInjector) generatedComponent())
                    .injectScannerFragment((ScannerFragment) f9.d_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the wrapped context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
