/*
 * Connects a Hilt fragment component to the fragment. On attach it wraps the host context and
 * builds a FragmentComponentManager on first use. It then casts the component that manager yields
 * to GenericFlowComponent and injects the GenericFlowFragment subclass exactly once. getContext
 * and the layout inflater both hand out wrappers tied to this fragment, so lookups and inflated
 * views reach its component. View models come from Hilt's fragment factory, which is handed the
 * default factory.
 */
package com.brarelix.jalrovia.onboarding.compose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link GenericFlowFragment}: wraps its context and injects it on attach.
 */
public abstract class GenericFlowFragmentBase extends Fragment implements
    GeneratedComponentManager<Object> {
  /**
   * Built at most once by componentManager; volatile so the first unlocked null check sees a
   * manager that another thread has already published.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Wrapper around the base context. It is set by the first initializeComponentContext call that
   * finds it null and is never cleared here.
   */
  private ContextWrapper componentContext;

  /**
   * Captured together with componentContext. When it is true, getContext keeps returning the
   * wrapper even after the base context becomes null.
   */
  private boolean parentContextAvailable;

  /**
   * Both onAttach overloads call inject, so this flag limits member injection to one run per
   * instance.
   */
  private boolean injected = false;

  GenericFlowFragmentBase() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    // Super runs first so that super.getContext() is set before the wrapper is built from it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper already exists, it must belong to the activity now being attached; a different
    // activity makes checkState throw.
    Preconditions.checkState(
        componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The null check makes this idempotent, so a later change of base context is not picked up.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super
          .getContext(), this);
      parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking. The second check inside the lock stops two threads that both saw
    // null from each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the component manager. This method can be overridden by other classes to return a
   * custom {@link FragmentComponentManager} implementations.
   *
   * @return the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // When the fragment is not attached, the base context is null. Unless parentContextAvailable
    // was set, null is returned instead of the stale wrapper.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    // Builds the wrapper here if getContext runs with a base context before onAttach has done so.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so an inject that throws is not retried on the
      // next attach.
      injected = true;
      final Object component = generatedComponent();
      final GenericFlowFragment fragment = UnsafeCasts.unsafeCast(this);
      ((GenericFlowComponent) (component)).inject(fragment);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapper so that views inflated for this fragment get a context
    // tied to it.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
