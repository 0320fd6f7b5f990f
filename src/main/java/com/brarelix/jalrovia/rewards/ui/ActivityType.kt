/*
 * Enumerates the two kinds of activity entry: gift card or reward.
 */
package com.brarelix.jalrovia.rewards.ui

enum class ActivityType {
    GiftCard,
    Reward
}
