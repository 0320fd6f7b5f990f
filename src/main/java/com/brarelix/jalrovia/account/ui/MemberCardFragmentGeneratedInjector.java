/*
 * Declares the single call that injects dependencies into a MemberCardFragment.
 */
package com.brarelix.jalrovia.account.ui;

public interface MemberCardFragmentGeneratedInjector {
  void injectMemberCardFragment(MemberCardFragment memberCardFragment);
}
