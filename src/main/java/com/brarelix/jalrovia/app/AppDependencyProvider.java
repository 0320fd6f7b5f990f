package com.brarelix.jalrovia.app;

/**
 * Interface without methods. JalroviaAppInjector accepts it as the crashReporter value.
 */
public interface AppDependencyProvider {}
