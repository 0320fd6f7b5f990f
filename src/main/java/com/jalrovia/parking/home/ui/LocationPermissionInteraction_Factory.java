package com.jalrovia.parking.home.ui;

import g.b.e_2;

/**
 * Hands out one shared factory from create; every get() or newInstance call builds a new
 * LocationPermissionInteraction with its no-argument constructor.
 */
public final class LocationPermissionInteraction_Factory implements e_2<LocationPermissionInteraction> {
    public static LocationPermissionInteraction_Factory create() {
        return LocationPermissionInteraction_Factory.InstanceHolder.INSTANCE;
    }

    public static LocationPermissionInteraction newInstance() {
        return new LocationPermissionInteraction();
    }

    @Override
    public LocationPermissionInteraction get() {
        return newInstance();
    }

    /**
     * Holder class delays building INSTANCE until create first touches it, and JVM class
     * initialization runs that once.
     */
    private static final class InstanceHolder {
        private static final LocationPermissionInteraction_Factory INSTANCE = new LocationPermissionInteraction_Factory();
    }
}
