/*
 * Declares the inject(TodayFragment) entry point that HiltTodayFragment casts its component to.
 */
package com.brarelix.jalrovia.today.ui;

public interface TodayFragmentComponent {

  void inject(TodayFragment fragment);
}
