/*
 * Abstract type combining Hilt's ViewModelComponent with the entry point that HiltViewModelFactory
 * uses to find view-model factories.
 */
package com.brarelix.jalrovia.app;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ViewModelComponentBase implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {}
