/*
 * Entry point the component implements to inject an EmptyParkingHomeFragment.
 */
package com.brarelix.jalrovia.parking.home.ui;

public interface EmptyParkingHomeFragment_GeneratedInjector {
  void injectEmptyParkingHomeFragment(EmptyParkingHomeFragment emptyParkingHomeFragment);
}
