/*
 * Final, empty implementation, so it can be instantiated but never extended.
 */
package com.brarelix.jalrovia.app;

public final class AppDependencyProviderImpl
    implements AppDependencyProvider {}
