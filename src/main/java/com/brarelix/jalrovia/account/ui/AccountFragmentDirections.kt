/*
 * Builds argument-free navigation actions from the account screen to the profile, notification
 * preference and primary center screens, each one an ActionOnlyNavDirections that holds only the
 * action id.
 */
package com.brarelix.jalrovia.account.ui

import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarelix.jalrovia.account.R

/**
 * The private constructor prevents instances, so callers reach only the companion factories.
 */
abstract class AccountFragmentDirections private constructor() {
    companion object {
        @CheckResult
        public fun toProfile(): NavDirections =
            ActionOnlyNavDirections(R.id.action_AccountFragment_to_ProfileFragment)

        @CheckResult
        public fun toNotificationPreference(): NavDirections =
            ActionOnlyNavDirections(R.id.action_AccountFragment_to_NotificationPreferenceFragment)

        @CheckResult
        public fun toChangePrimaryCenter(): NavDirections =
            ActionOnlyNavDirections(R.id.action_AccountFragment_to_ChangePrimaryCenterFragment)
    }
}
