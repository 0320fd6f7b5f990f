/*
 * Gives an activity lazily built Hilt component support. activityComponentManager creates one
 * ActivityComponentManager per instance on first use, and generatedComponent, inject and the
 * ViewModel factory all go through it. The constructor registers a context-available listener that
 * calls inject, and the injected flag limits that to one injection. onCreate sets up the
 * saved-state holder after the superclass has run, and onDestroy clears it after the superclass
 * has run.
 */
package com.brarelix.jalrovia.location.permission.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.brarelix.jalrovia.design.arch.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for LocationPermissionEnablerActivity. It injects the activity once a context is available and keeps
 * a saved-state holder only while the application hosts the component.
 */
public abstract class HiltLocationPermissionActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity implements GeneratedComponentManager {
	// Generated Component
	private volatile ActivityComponentManager componentManager;
	// This is a lock object.
	private final Object componentManagerLock = new Object();
	/**
	 * Stays null unless the application is a GeneratedComponentManager, which is why onDestroy
	 * checks for null before clearing it.
	 */
	private SavedStateHandleHolder savedStateHandleHolder;

	/**
	 * Set before the injector runs, so a repeated context-available callback returns at once
	 * without injecting again.
	 */
	private boolean injected = false;

	public GeneratedComponentManager componentManager() {
		return activityComponentManager();
	}

	/**
	 * Double-checked locking: the volatile read skips the lock once the manager exists, and the
	 * second check under the lock stops two threads that both saw null from each creating a
	 * manager.
	 */
	public final ActivityComponentManager activityComponentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Package-private, so only classes in this package can extend it; registering the listener
	 * here puts it in place before any context arrives.
	 */
	HiltLocationPermissionActivity() {
		super();
		_initHiltInternal();
	}

	private void _initHiltInternal() {
		addOnContextAvailableListener(
				new OnContextAvailableListener() {
					@Override
					public void onContextAvailable(Context context) {
						inject();
					}
				});
	}

	private void initSavedStateHandleHolder() {
		if (getApplication() instanceof GeneratedComponentManager) {
			ActivityComponentManager activityComponentManager = activityComponentManager();
			savedStateHandleHolder = activityComponentManager.getSavedStateHandleHolder();
			// Only a holder that reports itself invalid is given the activity's default ViewModel
			// creation extras.
			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	@Override
	public final Object generatedComponent() {
		return activityComponentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			// Throws ClassCastException if the generated component does not implement this
			// injector interface.
			LocationPermissionEnablerActivity_GeneratedInjector injector = ((LocationPermissionEnablerActivity_GeneratedInjector) generatedComponent());
			// This relies on this instance being a LocationPermissionEnablerActivity.
			LocationPermissionEnablerActivity locationPermissionEnablerActivity = UnsafeCasts.unsafeCast(this);
			injector.injectLocationPermissionEnablerActivity(locationPermissionEnablerActivity);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSavedStateHandleHolder();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear();
		}
	}
}
