/*
 * Connects a Hilt fragment component to a ViewBindingFragment, generic over the binding and a
 * ResultViewModel. On attach it wraps the host context and builds a FragmentComponentManager on
 * first use. It then casts the resulting component to MarketingOptInComponent to inject the
 * MarketingOptInFragment subclass once. getContext and the layout inflater hand out wrappers tied
 * to this fragment, and view models come from Hilt's fragment factory layered on the default one.
 */
package com.brarelix.jalrovia.onboarding.marketing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.brarelix.jalrovia.design.arch.ViewBindingFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for {@link MarketingOptInFragment}: wraps its context and injects it on attach.
 */
public abstract class MarketingOptInFragmentBase<VB extends ViewBinding, V extends ResultViewModel> extends ViewBindingFragment<VB, V> implements GeneratedComponentManager<Object> {
  /**
   * Created at most once by componentManager; volatile so the unlocked first null check sees a
   * manager published by another thread.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Wrapper around the base context. It is set by the first initializeComponentContext call that
   * finds it null and is never cleared here.
   */
  private ContextWrapper componentContext;

  /**
   * Captured alongside componentContext. When true, getContext returns the wrapper even after the
   * base context is gone.
   */
  private boolean parentContextAvailable;

  /**
   * Both onAttach overloads call inject, so this flag keeps member injection to one run per
   * instance.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Super runs first so that super.getContext() is available before the wrapper is built from
    // it.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a wrapper already exists, it must belong to the activity being attached now; any other
    // activity makes checkState throw.
    Preconditions.checkState(
        componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The null check makes this idempotent, so a later change of base context is ignored.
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
    // Double-checked locking. Re-checking inside the lock stops two threads that both saw null
    // from each creating a manager.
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
    // was set, null is returned instead of the wrapper.
    if (super.getContext() == null && !parentContextAvailable) {
      return null;
    }
    // Builds the wrapper here if getContext is called with a base context before onAttach ran.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the default factory to Hilt's fragment factory, so view models for this fragment are
    // created through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so an inject that throws is not attempted
      // again.
      injected = true;
      final Object component = generatedComponent();
      final MarketingOptInFragment fragment = UnsafeCasts.unsafeCast(this);
      ((MarketingOptInComponent) (component)).inject(fragment);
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
