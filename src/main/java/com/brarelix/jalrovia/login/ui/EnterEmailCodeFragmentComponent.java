/*
 * Declares the call that injects an EnterEmailCodeFragment's dependencies.
 */
package com.brarelix.jalrovia.login.ui;

public interface EnterEmailCodeFragmentComponent {

  void inject(EnterEmailCodeFragment enterEmailCodeFragment);
}
