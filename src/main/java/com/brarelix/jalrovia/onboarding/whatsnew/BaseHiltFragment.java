package com.brarelix.jalrovia.onboarding.whatsnew;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.ViewBindingFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import d9.f_2;

import f9.b_2;
import f9.c_2;
import f9.d_2;

/**
 * Base for WhatsNewOnboardingFragment. It wraps the attach context and injects at most once per
 * instance.
 */
public abstract class BaseHiltFragment<VB extends K0.a_2, V extends ResultViewModel>
		extends ViewBindingFragment<VB, V> implements b_2
{

	private ContextWrapper contextWrapper;

	private boolean fromHiltContext;

	private volatile f_2 cachedComponentManager;

	private final Object componentManagerLock = new Object();

	private boolean injected = false;

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// super.onAttach must run first, because initializeComponentContext reads
		// super.getContext().
		initializeComponentContext();
		inject();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The check passes only when no wrapper exists yet or f_2.d gives back this same activity.
		// Reattaching to a different activity fails.
		ContextWrapper wrapper = contextWrapper;
		c_2.c(
				wrapper == null ||
						f_2.d(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments "
						+ "should not be retained.");
		initializeComponentContext();
		inject();
	}

	private void initializeComponentContext() {
		if (contextWrapper == null) {
			contextWrapper = f_2.b(super.getContext(), this);
			fromHiltContext = Z8.a_2.a(super.getContext());
		}
	}

	public final f_2 componentManager()
	{
		// Created lazily, at most once, under the lock
		if (cachedComponentManager == null)
		{
			synchronized (componentManagerLock)
			{
				// Checked again under the lock so that a thread that waited does not create a
				// second manager.
				if (cachedComponentManager == null)
				{
					cachedComponentManager = createComponentManager();
				}
			}
		}
		return cachedComponentManager;
	}

	protected f_2 createComponentManager()
	{
		return new f_2(this);
	}

	@Override
	public final Object generatedComponent()
	{
		return componentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// While detached, unless fromHiltContext was set, this returns null rather than wrapping a
		// null context.
		if (super.getContext() == null && !fromHiltContext) return null;
		initializeComponentContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return c9.a_2.b(this, super.getDefaultViewModelProviderFactory());
	}

	protected void inject()
	{
		if (!injected)
		{
			// The flag is set before injecting, so when both onAttach overloads run, only the
			// first one injects.
			injected = true;

			WhatsNewFragmentComponent fragmentComponent = (WhatsNewFragmentComponent) generatedComponent();
			// The cast throws unless d_2.a(this) returns a WhatsNewOnboardingFragment.
			fragmentComponent.inject((WhatsNewOnboardingFragment) d_2.a(this));
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
	{
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		return inflater.cloneInContext(
				f_2.c(inflater, this));
	}
}
