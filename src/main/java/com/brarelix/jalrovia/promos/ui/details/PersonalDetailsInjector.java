/*
 * Declares the one call a component uses to fill a PersonalDetailsFragment's members.
 */
package com.brarelix.jalrovia.promos.ui.details;

public interface PersonalDetailsInjector{
  void injectFragment(PersonalDetailsFragment fragment);
}
