/*
 * Enumerates the two statuses, confirmed or pending, an activity can carry.
 */
package com.brarelix.jalrovia.rewards.ui

enum class ActivityStatus {
    Confirmed,
    Pending
}
