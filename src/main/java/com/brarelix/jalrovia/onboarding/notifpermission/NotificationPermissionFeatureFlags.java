/*
 * Gate for the notification permission screen; isEnabled always returns true.
 */
package com.brarelix.jalrovia.onboarding.notifpermission;

public abstract class NotificationPermissionFeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
