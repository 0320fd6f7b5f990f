/*
 * Maps each location permission status to the string that toString returns.
 */
package com.jalrovia.location

enum class LocationAmbientParam(private val value: String) {
    UNKNOWN("notDetermined"),
    DENIED("denied"),
    GRANTED("allowedPrecise");

    override fun toString(): String {
        return value
    }
}
