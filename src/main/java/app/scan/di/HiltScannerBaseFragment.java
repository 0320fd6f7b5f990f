/*
 * Base fragment that connects a view-binding fragment to a Hilt fragment component so a
 * ScannerFragment subclass gets its fields injected. On attach it wraps the host context once,
 * then takes the component from the lazily built manager and passes the fragment to
 * ScannerFragmentInjector, at most once per instance. getContext and onGetLayoutInflater hand out
 * the same kind of wrapper, so code and inflated views reach the component. ViewModels come
 * through Hilt's fragment factory.
 */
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltScannerBaseFragment<VB extends androidx.viewbinding.ViewBinding, V extends ResultViewModel>
        extends ViewBindingFragment<VB, V> implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    private boolean hasParentContext;
    /**
     * Created on first use by componentManager(). It is volatile so the unlocked first read in the
     * double-checked pattern sees a fully set value.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object lock = new Object();
    /**
     * Keeps injection to one pass, since both onAttach overloads can run for a single attach.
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

        // The state check fails if the fragment is reattached to a different activity than the one
        // its existing wrapper was made for.
        ContextWrapper wrapper = contextWrapper;
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once alongside the wrapper and used by getContext to decide whether the wrapper
            // outlives the base context.
            hasParentContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasParentContext) {
            // With no base context and the flag false, null is returned just as an unattached
            // fragment would return it.
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set first so a reentrant call cannot inject again. The casts throw
            // ClassCastException unless this is a ScannerFragment and the component implements
            // ScannerFragmentInjector.
            injected = true;
            ((ScannerFragmentInjector) generatedComponent())
                    .injectScannerFragment((ScannerFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a wrapper context so inflated views can reach the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
