/*
 * Declares the injection entry point that fills an AuStatesFragment's fields.
 */
package com.brarelix.jalrovia.centerselection.ui;

public interface AuStatesFragmentComponent {
  void inject(AuStatesFragment fragment);
}
