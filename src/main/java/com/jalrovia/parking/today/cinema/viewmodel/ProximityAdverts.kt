/*
 * Holds whether a cinema zone applies and, optionally, which zone, defaulting to 0.
 */
package com.jalrovia.parking.today.cinema.viewmodel

data class ProximityAdverts(
    val inCinemaZone: Boolean,
    val zone: Int? = 0
)
