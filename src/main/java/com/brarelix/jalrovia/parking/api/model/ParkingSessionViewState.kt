/*
 * States whether a session may be shown: allowed, denied, or denied for uncertain presence.
 */
package com.brarelix.jalrovia.parking.api.model

enum class ParkingSessionViewState {
    ALLOW,
    DENY_UNCERTAIN_PRESENCE,
    DENY,
}
