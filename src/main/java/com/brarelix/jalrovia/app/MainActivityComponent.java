/*
 * One method; BaseHiltMainActivity casts its component to this type to inject itself.
 */
package com.brarelix.jalrovia.app;

public interface MainActivityComponent {
  void inject(MainActivity base);
}
