/*
 * Fixes the integer ids of the data-binding variables used by this module's layouts. They run in
 * alphabetical order from _all at 0 to viewModel at 9.
 */
package com.brarelix.jalrovia.parking.ui;

public class BR {
  public static final int _all = 0;

  public static final int card = 1;

  public static final int carouselItem = 2;

  public static final int categoryItem = 3;

  public static final int codeModel = 4;

  public static final int item = 5;

  public static final int model = 6;

  public static final int phoneNumber = 7;

  public static final int store = 8;

  public static final int viewModel = 9;
}
