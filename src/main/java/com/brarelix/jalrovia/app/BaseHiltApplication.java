package com.brarelix.jalrovia.app;

import android.app.Application;

import d9.d_2;

import f9.b_2;

import io.sentry.android.core.performance.AppStartMetrics;

public abstract class BaseHiltApplication extends Application implements
        b_2{
  private final d_2 componentHolder = new d_2(new d9.e_2() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder()
              .applicationContextModule(new e9.a_2(BaseHiltApplication.this))
              .build();
    }
  });

  public final d_2 getComponentHolder() {
    return componentHolder;
  }
  private boolean injected = false;

  @Override
  public void onCreate() {
    // These start and end marks bracket injection and super.onCreate, so both are timed.
    AppStartMetrics.w(this);
    // Fields are injected before super.onCreate, so they are set before any later startup step
    // runs.
    inject();
    super.onCreate();
    AppStartMetrics.x(this);
  }

  protected  void inject() {
    if (!injected) {
      injected = true;
      ((JalroviaAppComponent) generatedComponent()).inject(((JalroviaApp) f9.d_2.a(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentHolder().generatedComponent();
  }
}
