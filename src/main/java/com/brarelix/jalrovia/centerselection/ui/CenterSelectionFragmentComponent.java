/*
 * Declares the injection entry point that fills a CenterSelectionFragment's fields.
 */
package com.brarelix.jalrovia.centerselection.ui;

public interface CenterSelectionFragmentComponent {
  void inject(CenterSelectionFragment fragment);
}
