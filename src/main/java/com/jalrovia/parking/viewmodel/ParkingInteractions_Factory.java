/*
 * Supplies ParkingInteractions objects, which need no dependencies, so each get() builds a new
 * one.
 */
package com.jalrovia.parking.viewmodel;

import dagger.internal.Factory;

public final class ParkingInteractions_Factory implements Factory<ParkingInteractions> {
  @Override
  public ParkingInteractions get() {
    return newInstance();
  }

  public static ParkingInteractions_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParkingInteractions newInstance() {
    return new ParkingInteractions();
  }

  /**
   * The nested holder creates the one shared factory only when create() first reads INSTANCE,
   * relying on one-time class initialization.
   */
  private static final class InstanceHolder {
    private static final ParkingInteractions_Factory INSTANCE = new ParkingInteractions_Factory();
  }
}
