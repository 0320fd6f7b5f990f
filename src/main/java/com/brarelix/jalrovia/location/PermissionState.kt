/*
 * Location permission outcomes that separate coarse from full grants and location-off cases.
 */
package com.brarelix.jalrovia.location

enum class PermissionState {
    NEVER,
    DENIED,
    REQUEST_PRECISE_DISABLED,
    GRANTED_COARSE,
    GRANTED_COARSE_WITH_LOCATION_OFF,
    GRANTED_WITH_LOCATION_OFF,
    GRANTED
}
