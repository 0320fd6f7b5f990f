/*
 * Base fragment that ties a view-binding fragment to Hilt. On attach it wraps the host context and
 * then injects members once through the fragment component. componentManager lazily builds the
 * FragmentComponentManager that generatedComponent and inject read. getContext, the layout
 * inflater and the default ViewModel factory all hand out Hilt-aware wrappers. Each onAttach
 * overload calls super first, then initializeComponentContext, then inject, so the wrapper is in
 * place before injection runs.
 */
package com.brarelix.jalrovia.onboarding.whatsnew;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.ViewBindingFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltFragment<VB extends androidx.viewbinding.ViewBinding, V extends ResultViewModel>
		extends ViewBindingFragment<VB, V> implements GeneratedComponentManager
{

	/**
	 * Hilt wrapper around the host context. It is built once, on the first attach or getContext
	 * call, and never cleared here, which is why onAttach(Activity) rejects a different activity.
	 */
	private ContextWrapper contextWrapper;

	/**
	 * Set from the library's FragmentGetContextFix flag. When true, getContext still returns the
	 * wrapper after super.getContext() has become null.
	 */
	private boolean fromHiltContext;

	/**
	 * Volatile, so the double-checked locking in componentManager publishes a fully built manager
	 * to other threads.
	 */
	private volatile FragmentComponentManager cachedComponentManager;

	private final Object componentManagerLock = new Object();

	/**
	 * Keeps inject to a single run even though both onAttach overloads call it.
	 */
	private boolean injected = false;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The check passes only when no wrapper exists yet or FragmentComponentManager.findActivity gives back this same activity.
		// Reattaching to a different activity fails.
		ContextWrapper wrapper = contextWrapper;
		Preconditions.checkState(
				wrapper == null ||
						FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments "
						+ "should not be retained.");
		initializeComponentContext();
		inject();
	}

	/**
	 * Builds the wrapper and reads the flag only on the first call. Later attaches and getContext
	 * calls reuse the same wrapper.
	 */
	private void initializeComponentContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			fromHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Shared by generatedComponent and inject, and every caller gets the same instance.
	 */
	public final FragmentComponentManager componentManager()
	{
		// Created lazily, at most once, under the lock
		if (cachedComponentManager == null)
		{
			synchronized (componentManagerLock)
			{
				if (cachedComponentManager == null)
				{
					cachedComponentManager = createComponentManager();
				}
			}
		}
		return cachedComponentManager;
	}

	/**
	 * Hook for subclasses to supply another manager. Only componentManager calls it, and at most
	 * once.
	 */
	protected FragmentComponentManager createComponentManager()
	{
		return new FragmentComponentManager(this);
	}

	@Override
	public final Object generatedComponent()
	{
		return componentManager().generatedComponent();
	}

	/**
	 * Returns null only when the host context is gone and the flag is false. Otherwise it makes
	 * sure the wrapper exists and returns it instead of the raw host context.
	 */
	@Override
	public Context getContext() {
		if (super.getContext() == null && !fromHiltContext) return null;
		initializeComponentContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps Hilt's fragment factory around the superclass factory, which it takes as its
		// delegate.
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void inject()
	{
		if (!injected)
		{
			// The flag is set before the injection call, so a call that re-enters or throws midway
			// is not run again.
			injected = true;

			WhatsNewFragmentComponent fragmentComponent = (WhatsNewFragmentComponent) generatedComponent();
			// The cast throws unless UnsafeCasts.unsafeCast(this) returns a WhatsNewOnboardingFragment.
			fragmentComponent.inject((WhatsNewOnboardingFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		// Clones the inflater into a Hilt wrapper so that views inflated for this fragment resolve
		// through its component.
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(inflater, this));
	}
}
