/*
 * Holds only the display name of one discount applied to a session.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class ParkingSessionDiscount(
    val name: String
)
