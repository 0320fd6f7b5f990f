/*
 * Declares the one injection call a component offers for a NotificationPreferenceFragment.
 */
package com.brarelix.jalrovia.account.ui.notification;

public interface NotificationPreferenceFragmentComponent {

  void injectNotificationPreferenceFragment(NotificationPreferenceFragment fragment);
}
