/*
 * Supplies the four user property keys, each rendered through toString as its literal string.
 */
package com.brarelix.jalrovia.analytics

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
