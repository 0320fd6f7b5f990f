/*
 * Hilt base for LocationEnablerFragment, which adds Hilt injection on top of UseCaseFragment. On
 * attach it first builds a context wrapper tied to the fragment's component, then injects the
 * fragment once through the component that its component manager creates lazily. getContext and
 * the layout inflater both hand out that wrapper. The default view model factory is Hilt's
 * fragment factory, built over the inherited one.
 */
package com.brarelix.jalrovia.location.permission.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.UseCaseFragment;
import com.brarelix.jalrovia.design.arch.viewmodel.BaseViewModel;
import com.brarelix.jalrovia.design.arch.viewmodel.ResultViewModel;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for LocationEnablerFragment. It hands out an injecting context wrapper and injects on
 * attach.
 */
public abstract class HiltLocationEnablerFragment<VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel, RVM extends ResultViewModel> extends UseCaseFragment<VB, VM, RVM> implements GeneratedComponentManager {
	// Generated Component
	private volatile FragmentComponentManager componentManager;
	// This is a lock object.
	private final Object componentManagerLock = new Object();
	/**
	 * Created once on the first attach and then kept for the fragment's lifetime, so later
	 * attaches reuse it.
	 */
	private ContextWrapper componentContext;
	/**
	 * Read together with the wrapper. It decides whether getContext may return the wrapper while
	 * the fragment has no base context.
	 */
	private boolean disableGetContextFix;

	/**
	 * In androidx, onAttach(Context) also calls onAttach(Activity), so both overloads reach
	 * inject; this flag keeps injection to one run.
	 */
	private boolean injected = false;

	public GeneratedComponentManager componentManager() {
		return fragmentComponentManager();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	@Override
	public Context getContext() {
		// While the fragment has no base context (before attach, or after detach), this returns
		// null unless the flag disables that.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	public final FragmentComponentManager fragmentComponentManager() {
		// Double-checked locking on the volatile field, so racing threads create only one manager.
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = componentContext;
		// The wrapper is cached, so attaching again is allowed only to the same activity; a
		// different one fails this check.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		inject();
	}

	private void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return fragmentComponentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			// The component must implement the injector interface, or this cast throws.
			LocationEnablerFragment_GeneratedInjector injector = ((LocationEnablerFragment_GeneratedInjector) generatedComponent());
			LocationEnablerFragment locationEnablerFragment = UnsafeCasts.unsafeCast(this);
			injector.injectLocationEnablerFragment(locationEnablerFragment);
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// The inflater is cloned over the wrapper, so views this fragment inflates see the
		// fragment's component context.
		ContextWrapper fragmentContext = FragmentComponentManager.createContextWrapper(superLayoutInflater, this);
		return superLayoutInflater.cloneInContext(fragmentContext);
	}
}
