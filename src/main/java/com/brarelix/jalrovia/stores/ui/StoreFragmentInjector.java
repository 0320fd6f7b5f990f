/*
 * StoreFragmentBase casts its fragment component to this type to inject the fragment.
 */
package com.brarelix.jalrovia.stores.ui;

public interface StoreFragmentInjector
{
  void inject(StoreFragment fragment);

}
