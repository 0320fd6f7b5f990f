/*
 * Declares the one call a component uses to fill a DrumRollFragment's members.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.drumroll;

public interface DrumRollInjector{
  void injectFragment(DrumRollFragment fragment);
}
