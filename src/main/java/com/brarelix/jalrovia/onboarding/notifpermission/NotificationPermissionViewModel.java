/*
 * View model for the notification permission screen with no members of its own; all behaviour
 * comes from CompletableViewModel.
 */
package com.brarelix.jalrovia.onboarding.notifpermission;

import com.brarelix.jalrovia.design.arch.viewmodel.CompletableViewModel;

public final class NotificationPermissionViewModel extends CompletableViewModel {
}
