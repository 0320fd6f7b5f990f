/*
 * Base Application that owns the app-wide Dagger component and injects itself during onCreate.
 * ApplicationComponentManager builds the component, from an ApplicationContextModule that wraps
 * this application, the first time generatedComponent() is called. inject() then hands this
 * object, cast to JalroviaApp, to that component.
 */
package com.brarelix.jalrovia.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import io.sentry.android.core.performance.AppStartMetrics;

public abstract class BaseHiltApplication extends Application implements
        GeneratedComponentManager{
  private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder()
              .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseHiltApplication.this))
              .build();
    }
  });

  public final ApplicationComponentManager getComponentHolder() {
    return componentHolder;
  }
  private boolean injected = false;

  @Override
  public void onCreate() {
    AppStartMetrics.onApplicationCreate(this);
    // Injection runs before Application.onCreate, and the AppStartMetrics calls on either side
    // time both steps.
    inject();
    super.onCreate();
    AppStartMetrics.onApplicationPostCreate(this);
  }

  protected  void inject() {
    // The flag lets only the first call inject; later calls return without touching the component.
    if (!injected) {
      injected = true;
      ((JalroviaAppComponent) generatedComponent()).inject(((JalroviaApp) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentHolder().generatedComponent();
  }
}
