/*
 * Declares the one call a component uses to fill an EditNameFragment's members.
 */
package com.brarelix.jalrovia.promos.ui.editname;

public interface EditNameInjector{
  void injectFragment(EditNameFragment fragment);
}
