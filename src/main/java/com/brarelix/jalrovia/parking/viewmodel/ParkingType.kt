package com.brarelix.jalrovia.parking.viewmodel

/**
 * The types of parking shown in the parking tiles.
 */
enum class ParkingType {
    /** Normal self-parking mode. */
    NORMAL,
    /** Parking with valet. */
    VALET,
    /** No ongoing parking. */
    NONE,
    /** Unknown, unspecified. */
    UNKNOWN
}
