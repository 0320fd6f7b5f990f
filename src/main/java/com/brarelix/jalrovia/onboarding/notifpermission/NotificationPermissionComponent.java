/*
 * Declares the single injection point a component must offer for NotificationPermissionFragment,
 * which its base class casts to.
 */
package com.brarelix.jalrovia.onboarding.notifpermission;

import android.annotation.TargetApi;

@TargetApi(33)
public interface NotificationPermissionComponent {
  void inject(NotificationPermissionFragment fragment);
}
