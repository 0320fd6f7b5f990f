/*
 * Wraps a single token string as the payload for accepting a vehicle share.
 */
package com.brarelix.jalrovia.parking.api.model

data class VehicleShareAcceptPayload(
    val token: String
)
