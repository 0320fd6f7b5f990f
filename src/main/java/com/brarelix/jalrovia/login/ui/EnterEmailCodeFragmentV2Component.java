/*
 * Declares the call that injects an EnterEmailCodeFragmentV2's dependencies.
 */
package com.brarelix.jalrovia.login.ui;

public interface EnterEmailCodeFragmentV2Component {

  void inject(EnterEmailCodeFragmentV2 enterEmailCodeFragment);
}
