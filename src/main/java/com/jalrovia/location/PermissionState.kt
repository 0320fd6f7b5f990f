/*
 * Location permission states, including granted while location services are switched off.
 */
package com.jalrovia.location

enum class PermissionState {
    NEVER,
    DENIED,
    GRANTED_LOCATION_DISABLED,
    GRANTED
}
