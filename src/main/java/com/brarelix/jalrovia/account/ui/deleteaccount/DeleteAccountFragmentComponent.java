/*
 * Declares the one injection call a component offers for a DeleteAccountFragment.
 */
package com.brarelix.jalrovia.account.ui.deleteaccount;

public interface DeleteAccountFragmentComponent {

  void injectDeleteAccountFragment(DeleteAccountFragment fragment);
}
