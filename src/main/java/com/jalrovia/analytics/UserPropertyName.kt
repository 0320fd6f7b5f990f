/*
 * User property keys for analytics, each printing its stored string rather than the constant name.
 */
package com.jalrovia.analytics

enum class UserPropertyName(private val value: String) {
    BRARELIX_ID("brareLixID"),
    MARKETING_NOTIFICATIONS_OPT_IN("marketingPushOptIn"),
    MEMBERSHIP_NUMBER("membershipNumber"),
    PRIMARY_CENTER("preferredCenter"),
    ;

    override fun toString(): String {
        return value
    }
}
