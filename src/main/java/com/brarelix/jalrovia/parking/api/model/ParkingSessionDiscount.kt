/*
 * Holds one discount on a parking session, identified only by name.
 */
package com.brarelix.jalrovia.parking.api.model

data class ParkingSessionDiscount(
    val name: String,
)
