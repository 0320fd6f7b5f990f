/*
 * Names the application-wide events, from foreground and background changes to the two log-out
 * kinds.
 */
package com.jalrovia.common.appevent

/**
 *  Application-wide events.
 */
enum class AppEvent {

    APP_FOREGROUNDED,

    APP_BACKGROUNDED,

    CENTER_CHANGED,

    PRESENCE_CHANGED,

    REMOTE_CONFIG_UPDATED,

    PROXIMITY_ADVERT_OBSERVED,

    PROXIMITY_ADVERT_UNOBSERVED,

    LOG_OUT,

    FORCE_LOG_OUT
}
