package com.brarelix.jalrovia.cards.activate;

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

import f9.c_2;
import f9.d_2;

/**
 * Type parameters pass straight through to UseCaseFragment. inject() assumes the instance is an
 * ActivateGiftCardFragment.
 */
public abstract class Hilt_ActivateGiftCardFragment<VB extends K0.a_2, VM extends BaseViewModel, RVM extends ResultViewModel>
    extends UseCaseFragment<VB, VM, RVM> implements f9.b_2 {

private ContextWrapper componentContext;

/**
 * Volatile for the double-checked creation in componentManager(). componentLock guards only the
 * creation path.
 */
private volatile f_2 componentManager;

private final Object componentLock = new Object();

private boolean injected = false;

@Override
public void onAttach(Context context) {
  super.onAttach(context);
  initializeComponentContext();
  // Both onAttach overloads call inject(). Its flag keeps injection to one pass.
  inject();
}

@Override
public void onAttach(Activity activity) {
  super.onAttach(activity);
  // A first attach always passes. A repeat attach must resolve to this same activity.
  c_2.c(
      componentContext == null
          || f_2.d(componentContext) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be"
          + " retained.");
  initializeComponentContext();
  inject();
}

private void initializeComponentContext() {
  // The wrapper is built once, from the host context at first attach, and then kept. The flag
  // below is read at the same moment.
  if (componentContext == null) {
    componentContext = f_2.b(super.getContext(), this);
    disableGetContextFix = Z8.a_2.a(super.getContext());
  }
}

@Override
public Context getContext() {
  // Without a host context, return null unless the fix is disabled
  if (super.getContext() == null && !disableGetContextFix) {
    return null;
  }
  // After the first build this returns the held wrapper. With the flag set, that holds even when
  // the host context is gone.
  initializeComponentContext();
  return componentContext;
}

@Override
public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
  LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
  // Views inflated through this inflater get the component context, not the host's.
  return inflater.cloneInContext(f_2.c(inflater, this));
}

@Override
public final Object generatedComponent() {
  return componentManager().generatedComponent();
}

public final f_2 componentManager() {
  if (componentManager == null) {
    synchronized (componentLock) {
      if (componentManager == null) {
        componentManager = createComponentManager();
      }
    }
  }
  return componentManager;
}

protected f_2 createComponentManager() {
  return new f_2(this);
}

@Override
public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return c9.a_2.b(this, super.getDefaultViewModelProviderFactory());
}

protected void inject() {
  if (!injected) {
    injected = true;
    ((ActivateGiftCardFragmentComponent) generatedComponent()).injectActivateGiftCardFragment((ActivateGiftCardFragment) d_2.a(this));
  }
}

/**
 * Stays false until initializeComponentContext() runs, so getContext() returns null before the
 * first attach.
 */
private boolean disableGetContextFix;
}
