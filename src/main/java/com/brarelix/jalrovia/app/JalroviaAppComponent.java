/*
 * Single-method interface; BaseHiltApplication casts its component to it to inject JalroviaApp.
 */
package com.brarelix.jalrovia.app;

public interface JalroviaAppComponent {
  void inject(JalroviaApp base);
}
