/*
 * Entry point the component implements to inject a ParkingHomeFragment.
 */
package com.brarelix.jalrovia.parking.home.ui;

public interface ParkingHomeFragment_GeneratedInjector {
  void injectParkingHomeFragment(ParkingHomeFragment parkingHomeFragment);
}
