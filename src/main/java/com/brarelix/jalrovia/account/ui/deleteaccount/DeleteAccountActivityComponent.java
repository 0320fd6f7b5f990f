/*
 * Declares the one injection call a component offers for a DeleteAccountActivity.
 */
package com.brarelix.jalrovia.account.ui.deleteaccount;

public interface DeleteAccountActivityComponent {

  void injectDeleteAccountActivity(DeleteAccountActivity activity);
}
