/*
 * StoreSearchActivityBase casts its activity component to this type and calls inject once.
 */
package com.brarelix.jalrovia.stores.ui;

public interface StoreSearchActivityInjector
{
  void inject(StoreSearchActivity activity);

}
