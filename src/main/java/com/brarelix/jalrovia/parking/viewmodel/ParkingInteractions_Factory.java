/*
 * Dagger factory for the dependency-free ParkingInteractions. create() returns one shared factory
 * from InstanceHolder, built when that holder is first loaded, while each get() still constructs a
 * new ParkingInteractions.
 */
package com.brarelix.jalrovia.parking.viewmodel;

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

  private static final class InstanceHolder {
    private static final ParkingInteractions_Factory INSTANCE = new ParkingInteractions_Factory();
  }
}
