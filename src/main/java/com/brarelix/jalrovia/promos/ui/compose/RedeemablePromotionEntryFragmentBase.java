package com.brarelix.jalrovia.promos.ui.compose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import d9.f_2;

import f9.b_2;
import f9.c_2;
import f9.d_2;

/**
 * Fragment base that wraps its context and runs injection for RedeemablePromotionEntryFragment
 * once it is attached.
 */
public abstract class RedeemablePromotionEntryFragmentBase extends Fragment implements
    b_2 {
  // If set, getContext() keeps returning the wrapper while the host context is null.
  private boolean disableGetContextFix;

  // Context wrapper created for this fragment in initializeComponentContext().
  private ContextWrapper contextWrapper;

  // Lazily created in componentManager().
  private volatile f_2 componentManagerInstance;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper exists before inject() runs, so getContext() already returns it during
    // injection.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach always satisfies this, because contextWrapper is still null. A later attach
    // has to match the activity behind the current wrapper.
    c_2.c(
        contextWrapper == null
            || f_2.d(contextWrapper)
            == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  RedeemablePromotionEntryFragmentBase() {}

  private void initializeComponentContext() {
    // The wrapper and the flag are fixed by the first attach and never rebuilt.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      disableGetContextFix = Z8.a_2.a(super.getContext());
    }
  }

  /** Returns the component manager, creating it on first use. */
  public final f_2 componentManager() {
    // Double-checked locking. The volatile field makes the lock-free read see a fully constructed
    // instance.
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
   * Creates the component manager. This method can be overridden to return a different component
   * manager.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when the host context is null and the flag is unset. Otherwise the wrapper
    // is created if needed and returned.
    if (!(super.getContext() == null && !disableGetContextFix)) {
      initializeComponentContext();
      return contextWrapper;
    }
    return null;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c9.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before the call, so injection happens at most once, even if a later attach
    // occurs or injection throws.
    if (!injected) {
      injected = true;
      ((RedeemablePromotionEntryFragmentInjector) generatedComponent()).injectRedeemablePromotionEntry(d_2.<RedeemablePromotionEntryFragment>a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater carries the context from f_2.c, so views inflated here see that context
    // rather than the host's.
    return inflater.cloneInContext(
        f_2.c(inflater, this));
  }
}
