/*
 * CategoriesFragmentBase casts its fragment component to this type to inject the fragment.
 */
package com.brarelix.jalrovia.stores.ui;

public interface CategoriesFragmentInjector
{
  void inject(CategoriesFragment fragment);

}
