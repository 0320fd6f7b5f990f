/*
 * Declares the one call a component uses to fill an InstantDrawUnluckyFragment's members.
 */
package com.brarelix.jalrovia.promos.ui.instantdraw.errorscreens;

public interface InstantDrawUnluckyInjector{
  void injectFragment(InstantDrawUnluckyFragment fragment);
}
