/*
 * An inCinemaZone flag plus a nullable zone number that defaults to 0.
 */
package com.brarelix.jalrovia.parking.today.cinema.viewmodel

data class ProximityAdverts(val inCinemaZone: Boolean, val zone: Int? = 0)
