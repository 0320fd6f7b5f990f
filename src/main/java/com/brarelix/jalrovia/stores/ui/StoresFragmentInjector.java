/*
 * Single method that takes the StoresFragment whose members are to be injected.
 */
package com.brarelix.jalrovia.stores.ui;

public interface StoresFragmentInjector
{
  void inject(StoresFragment fragment);

}
