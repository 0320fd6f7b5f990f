/*
 * Base fragment that connects a view-binding fragment to a Hilt fragment component so a
 * CameraAccessFragment subclass gets its fields injected. On attach it wraps the host context
 * once, then asks the lazily built component manager for the component and hands the fragment to
 * CameraAccessFragmentInjector, at most once per instance. getContext and onGetLayoutInflater hand
 * out the same kind of wrapper, so code and inflated views reach the component. The default
 * ViewModel factory is routed through Hilt's fragment factory.
 */
package app.scan.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.camera.ui.CameraAccessFragment;
import com.brarelix.jalrovia.design.arch.ViewBindingFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltCameraAccessBaseFragment<VB extends androidx.viewbinding.ViewBinding, V extends ResultViewModel>
        extends ViewBindingFragment<VB, V> implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    private boolean hasParentContext;
    /**
     * Built on first use by componentManager(). It is volatile so the double-checked read outside
     * the lock only sees a fully assigned value.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object lock = new Object();
    /**
     * Makes inject() run once per instance, because one attach can pass through both onAttach
     * overloads.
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
        // Reattaching to a different activity would leave the wrapper bound to the old one. The
        // check passes only when no wrapper exists yet or the existing wrapper resolves to this
        // activity.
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
            // The flag is read once, together with the wrapper. getContext later uses it to decide
            // whether to keep returning the wrapper after the base context is gone.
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
            // When detached with the flag false, this behaves like a plain fragment and returns
            // null instead of the old wrapper.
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
            // The flag is set before injecting so a reentrant call does not inject twice. The
            // casts throw ClassCastException if this instance is not a CameraAccessFragment or the
            // component does not implement the injector.
            injected = true;
            ((CameraAccessFragmentInjector) generatedComponent())
                    .injectCameraAccessFragment((CameraAccessFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned in a wrapper context so views inflated for this fragment see its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
