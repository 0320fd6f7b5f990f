/*
 * Base dialog fragment that adds Hilt injection for MemberCardFragment. On its first attach it
 * wraps the host context, then injects once through a lazily built FragmentComponentManager.
 * getContext and onGetLayoutInflater return contexts bound to that wrapper, and ViewModels come
 * from Hilt's default fragment factory.
 */
package com.brarelix.jalrovia.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MemberCardFragment extends DialogFragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  /**
   * Built at most once by componentManager(); volatile lets the unlocked first null check see a
   * manager that was created on another thread.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Package-private constructor, so only classes in this package can subclass it.
   */
  Hilt_MemberCardFragment() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The older onAttach(Activity) path rejects a second attach to another activity, because the
    // wrapper built for the first activity would be reused.
    boolean hasAttachedError = ((contextWrapper == null) || (FragmentComponentManager.findActivity(contextWrapper) == activity));
    Preconditions.checkState(hasAttachedError, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean hasGeneratedContext;

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private final Object componentManagerLock = new Object();

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    // Each call goes through componentManager(), which creates the manager on the first call.
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasGeneratedContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's factory helper, which wraps it.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Casts the component to the injector interface and passes this fragment cast to
   * MemberCardFragment; the flag makes repeat calls do nothing.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MemberCardFragmentGeneratedInjector) generatedComponent()).injectMemberCardFragment(UnsafeCasts.<MemberCardFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
