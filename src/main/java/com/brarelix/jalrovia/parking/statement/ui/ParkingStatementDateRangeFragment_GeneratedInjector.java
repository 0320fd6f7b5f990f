/*
 * Declares the call through which the component injects ParkingStatementDateRangeFragment.
 */
package com.brarelix.jalrovia.parking.statement.ui;

public interface ParkingStatementDateRangeFragment_GeneratedInjector {
  void injectParkingStatementDateRangeFragment(ParkingStatementDateRangeFragment fragment);
}
