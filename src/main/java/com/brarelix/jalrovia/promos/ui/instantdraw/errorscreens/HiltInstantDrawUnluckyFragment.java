package com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens;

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

public abstract class HiltInstantDrawUnluckyFragment extends Fragment
        implements b_2 {
  /**
   * volatile so the unlocked first read in componentManager() sees a fully built instance.
   */
  private volatile f_2 componentManagerInstance;

  private final Object componentLock = new Object();

  private ContextWrapper componentContext;

  private boolean contextChecked;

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
    // Fails when the fragment is attached again to a different activity than the one behind the
    // stored context.
    c_2.c(
              componentContext == null
                  || f_2.d(componentContext) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments"
                  + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Package-private, so only classes in this package can extend it.
   */
  HiltInstantDrawUnluckyFragment() {}

  private void initializeComponentContext() {
    // Only the first attach builds the wrapper; later ones keep it.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      contextChecked = Z8.a_2.a(super.getContext());
    }
  }

  public final f_2 componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the component manager. Subclasses may override it.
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
    // Returns null before attach unless contextChecked was set; after that the stored wrapper is
    // returned.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return c9.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the fragment if it has not been injected yet.
   */
  protected void inject() {
    // Set before injecting, so a failure is not retried and the two onAttach overloads inject
    // once. The cast throws ClassCastException unless the component is an
    // InstantDrawUnluckyInjector.
    if (!injected) {
      injected = true;
      ((InstantDrawUnluckyInjector) generatedComponent()).injectFragment((InstantDrawUnluckyFragment) d_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from f_2.c.
    return result.cloneInContext(f_2.c(result, this));
  }
}
