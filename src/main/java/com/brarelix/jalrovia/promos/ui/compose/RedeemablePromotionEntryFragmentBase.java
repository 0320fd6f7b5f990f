/*
 * Hilt base class for the redeemable promotion fragment, with the same attach-time flow as the
 * plain promotion base. Each onAttach overload first builds the context wrapper, then injects
 * through the component from the lazily created FragmentComponentManager. The injected flag keeps
 * injection to a single pass. getContext() hands out the wrapper rather than the host context, and
 * onGetLayoutInflater() clones the inflater onto a wrapped context. inject() casts the generated
 * component to RedeemablePromotionEntryFragmentInjector and this object to
 * RedeemablePromotionEntryFragment, so both must hold or the cast throws.
 */
package com.brarelix.jalrovia.promos.ui.compose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class RedeemablePromotionEntryFragmentBase extends Fragment implements
    GeneratedComponentManager {
  // If set, getContext() keeps returning the wrapper while the host context is null.
  private boolean disableGetContextFix;

  // Context wrapper created for this fragment in initializeComponentContext().
  private ContextWrapper contextWrapper;

  // Lazily created in componentManager().
  private volatile FragmentComponentManager componentManagerInstance;

  /**
   * Lock for the one-time creation in componentManager(). The volatile field lets later calls skip
   * it once a manager is stored.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so whichever onAttach overload runs second finds it true and does
   * nothing.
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
    // Throws if a wrapper already exists for a different activity than the one now attaching,
    // since one fragment object may not move between activities.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper)
            == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Package-private, so subclasses must live in this package.
   */
  RedeemablePromotionEntryFragmentBase() {}

  private void initializeComponentContext() {
    // Only the first call creates the wrapper and reads the flag. Repeat calls from onAttach or
    // getContext() keep the originals.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager componentManager() {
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
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // For example, if the host context is null and the flag is false, the result is null. If the
    // host context is set, or the flag is true, the result is the wrapper.
    if (!(super.getContext() == null && !disableGetContextFix)) {
      initializeComponentContext();
      return contextWrapper;
    }
    return null;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is handed to Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((RedeemablePromotionEntryFragmentInjector) generatedComponent()).injectRedeemablePromotionEntry(UnsafeCasts.<RedeemablePromotionEntryFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater carries the context from FragmentComponentManager.createContextWrapper, so views inflated here see that context
    // rather than the host's.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
