/*
 * Single method that takes the StoreUpcomingHoursFragment whose members are to be injected.
 */
package com.brarelix.jalrovia.stores.ui;

public interface StoreUpcomingHoursFragmentInjector
{
  void inject(StoreUpcomingHoursFragment fragment);

}
