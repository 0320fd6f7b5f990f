/*
 * Location permission states whose toString returns a fixed string, so GRANTED prints
 * "allowedPrecise".
 */
package com.brarelix.jalrovia.location

enum class LocationAmbientParam(private val value: String) {
    UNKNOWN("notDetermined"),
    DENIED("denied"),
    GRANTED_APPROXIMATE("allowedApproximate"),
    GRANTED("allowedPrecise");

    override fun toString(): String = value
}
