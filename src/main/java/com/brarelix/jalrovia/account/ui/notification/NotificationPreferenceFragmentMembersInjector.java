/*
 * Static helpers that write injected values straight into a NotificationPreferenceFragment's
 * fields, one field per method, with no null check.
 */
package com.brarelix.jalrovia.account.ui.notification;

import app.profile.MarketingViewModel;

import app.ui.AppBarInteractions;

import dagger.MembersInjector;

public abstract class NotificationPreferenceFragmentMembersInjector implements MembersInjector<NotificationPreferenceFragment> {
  public static void injectAppBarInteractions(NotificationPreferenceFragment instance,
      AppBarInteractions appBarInteractions) {
    instance.appBarInteractions = appBarInteractions;
  }

  /**
   * Stores a MarketingViewModel in the fragment's notificationPrefInteractions field.
   */
  public static void injectNotificationPrefInteractions(NotificationPreferenceFragment instance,
      MarketingViewModel notificationPrefInteractions) {
    instance.notificationPrefInteractions = notificationPrefInteractions;
  }
}
