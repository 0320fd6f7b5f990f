package com.brarelix.jalrovia.promos.ui.editname;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.UseCaseFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import d9.f_2;

import f9.b_2;
import f9.c_2;
import f9.d_2;

/**
 * Subclasses get their dependencies on first attach; the view model factory, context and inflater
 * are replaced below.
 */
public abstract class HiltEditNameFragment<VB extends K0.a_2,VM extends BaseViewModel,RVM extends ResultViewModel>
        extends UseCaseFragment<VB,VM,RVM>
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
    // Returns null before attach unless contextChecked was set. After that, the stored wrapper
    // outlives the base context.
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
    // Set before injecting, so a failed injection is never retried and the two onAttach overloads
    // inject once. The cast throws ClassCastException unless the component is an EditNameInjector.
    if (!injected) {
      injected = true;
      ((EditNameInjector) generatedComponent()).injectFragment((EditNameFragment) d_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context from f_2.c instead of the original one.
    return result.cloneInContext(f_2.c(result, this));
  }
}
