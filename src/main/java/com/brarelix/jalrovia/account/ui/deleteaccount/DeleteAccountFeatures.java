/*
 * Feature switch for account deletion; isDeleteAccountEnabled always returns true.
 */
package com.brarelix.jalrovia.account.ui.deleteaccount;

public abstract class DeleteAccountFeatures {
  public static boolean isDeleteAccountEnabled() {
    return true;
  }
}
