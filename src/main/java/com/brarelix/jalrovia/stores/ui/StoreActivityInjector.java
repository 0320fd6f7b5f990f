/*
 * StoreActivityBase casts its activity component to this type and calls inject once.
 */
package com.brarelix.jalrovia.stores.ui;

public interface StoreActivityInjector
{
  void inject(StoreActivity activity);

}
