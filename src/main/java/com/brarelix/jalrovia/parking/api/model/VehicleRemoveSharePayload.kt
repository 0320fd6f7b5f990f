/*
 * Wraps a single token string as the payload for removing a vehicle share.
 */
package com.brarelix.jalrovia.parking.api.model

data class VehicleRemoveSharePayload(
    val token: String
)
