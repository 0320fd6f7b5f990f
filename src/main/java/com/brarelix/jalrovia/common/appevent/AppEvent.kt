/*
 * Names app lifecycle, center, presence and forced log-out events.
 */
package com.brarelix.jalrovia.common.appevent

enum class AppEvent {
    APP_FOREGROUNDED,
    APP_BACKGROUNDED,
    CENTER_CHANGED,
    PRESENCE_CHANGED,
    FORCE_LOG_OUT,
}
