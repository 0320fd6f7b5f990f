/*
 * Supplies LocationPermissionInteraction objects, which need no dependencies.
 */
package com.brarelix.jalrovia.parking.home.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationPermissionInteraction_Factory implements Factory<LocationPermissionInteraction> {
  @Override
  public LocationPermissionInteraction get() {
    return newInstance();
  }

  public static LocationPermissionInteraction_Factory create() {
    // Every caller gets the same factory, created lazily by the holder class on first use. Its get
    // still builds a new LocationPermissionInteraction each time.
    return LocationPermissionInteractionFactoryHolder.INSTANCE;
  }

  public static LocationPermissionInteraction newInstance() {
    return new LocationPermissionInteraction();
  }

  private static final class LocationPermissionInteractionFactoryHolder {
    private static final LocationPermissionInteraction_Factory INSTANCE = new LocationPermissionInteraction_Factory();
  }
}
