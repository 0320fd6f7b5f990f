/*
 * Holds two public int constants, NONE and CODE_LENGTH, for login.
 */
package com.brarelix.jalrovia.login.ui;

public abstract class LoginDefaults {

  public static final int NONE = 0x0000_0000;
  public static final int CODE_LENGTH = 9;
}
