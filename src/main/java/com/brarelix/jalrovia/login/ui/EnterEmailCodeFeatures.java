/*
 * Feature switch whose isEnabled check unconditionally returns true.
 */
package com.brarelix.jalrovia.login.ui;

public abstract class EnterEmailCodeFeatures {

  public static boolean isEnabled() {
    return true;
  }
}
