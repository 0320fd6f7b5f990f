/*
 * Abstract base of the service-scoped Hilt component, joining Hilt's service component with
 * ViewModelEntryPoint.
 */
package com.brarelix.jalrovia.app;

import dagger.hilt.android.components.ServiceComponent;

import app.core.ViewModelEntryPoint;

public abstract class ServiceComponentBase implements ViewModelEntryPoint, ServiceComponent, dagger.hilt.internal.GeneratedComponent {}
