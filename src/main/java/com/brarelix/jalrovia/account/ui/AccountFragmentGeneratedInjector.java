/*
 * Declares the single call that injects dependencies into an AccountFragment.
 */
package com.brarelix.jalrovia.account.ui;

public interface AccountFragmentGeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
