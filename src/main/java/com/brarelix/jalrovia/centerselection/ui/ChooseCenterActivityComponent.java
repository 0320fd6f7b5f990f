/*
 * Declares the injection entry point that fills a ChooseCenterActivity's fields.
 */
package com.brarelix.jalrovia.centerselection.ui;

public interface ChooseCenterActivityComponent {
  void inject(ChooseCenterActivity activity);
}
