/*
 * Declares the single method a component exposes to fill an ExplainSharePlateFragment's fields.
 */
package com.brarelix.jalrovia.parking.sharing.management.ui;

public interface ExplainSharePlateFragment_GeneratedInjector {
  void injectExplainSharePlateFragment(ExplainSharePlateFragment explainSharePlateFragment);
}
