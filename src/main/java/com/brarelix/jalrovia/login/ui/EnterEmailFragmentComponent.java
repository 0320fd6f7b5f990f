/*
 * Declares the call that injects an EnterEmailFragment's dependencies.
 */
package com.brarelix.jalrovia.login.ui;

public interface EnterEmailFragmentComponent {

  void inject(EnterEmailFragment enterEmailFragment);
}
