/*
 * Wraps the single token sent when accepting a vehicle share.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class VehicleShareAcceptPayload(
    val token: String
)
