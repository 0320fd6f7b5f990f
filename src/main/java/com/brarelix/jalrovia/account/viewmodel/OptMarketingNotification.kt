/*
 * Opt-in and opt-out choices for email and push marketing notifications.
 */
package com.brarelix.jalrovia.account.viewmodel

enum class OptMarketingNotification {
  OPT_IN_EMAIL_NOTIFICATION,
  OPT_OUT_EMAIL_NOTIFICATION,
  OPT_IN_PUSH_NOTIFICATION,
  OPT_OUT_PUSH_NOTIFICATION,
}
