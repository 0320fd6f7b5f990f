/*
 * Abstract type joining Hilt's ActivityRetainedComponent with the entry points for building
 * activity components and for reaching the retained lifecycle; subtypes implement them.
 */
package com.brarelix.jalrovia.app;

import dagger.hilt.android.components.ActivityRetainedComponent;

public abstract class EntryPointComponentBase implements ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {}
