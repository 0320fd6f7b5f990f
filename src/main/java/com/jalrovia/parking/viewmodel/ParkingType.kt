/*
 * Kinds of parking a plate item can report; tiles branch on NORMAL and VALET.
 */
package com.jalrovia.parking.viewmodel

enum class ParkingType {
    NORMAL,
    VALET,
    NONE,
    UNKNOWN
}
