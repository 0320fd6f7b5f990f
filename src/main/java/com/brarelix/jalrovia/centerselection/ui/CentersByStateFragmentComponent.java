/*
 * Declares the injection entry point that fills a CentersByStateFragment's fields.
 */
package com.brarelix.jalrovia.centerselection.ui;

public interface CentersByStateFragmentComponent {
  void inject(CentersByStateFragment fragment);
}
