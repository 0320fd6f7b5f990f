/*
 * Declares the call that injects an EmailAppDialogFragment's dependencies.
 */
package com.brarelix.jalrovia.login.ui;

public interface EmailAppDialogFragmentComponent {

  void inject(EmailAppDialogFragment emailAppDialogFragment);
}
