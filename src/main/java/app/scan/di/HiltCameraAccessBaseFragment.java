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

import d9.f_2;

/**
 * Base for CameraAccessFragment: it wraps the context and injects members on the first attach.
 */
public abstract class HiltCameraAccessBaseFragment<VB extends K0.a_2, V extends ResultViewModel>
        extends ViewBindingFragment<VB, V> implements f9.b_2 {

    private ContextWrapper contextWrapper;
    private boolean hasParentContext;
    private volatile f_2 cachedComponentManager;
    private final Object lock = new Object();
    /**
     * Both onAttach overloads call inject(), and this flag keeps injection to a single pass.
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
        // A wrapper from an earlier attach must belong to this same activity. Attaching to a
        // different activity fails this check.
        f9.c_2.c(
                wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper is built once, from the first attached context, and reused afterwards.
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            hasParentContext = Z8.a_2.a(super.getContext());
        }
    }

    public final f_2 componentManager() {
        // Double-checked locking. The field is volatile, so other threads see a fully built
        // manager.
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
        // While detached this returns null, unless a parent context was recorded.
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
            // The flag is set before injecting, so a re-entrant call does nothing.
            injected = true;
            ((CameraAccessFragmentInjector) generatedComponent())
                    .injectCameraAccessFragment((CameraAccessFragment) f9.d_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get the wrapped context rather than the plain one.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
