/*
 * Pairs a centre id and licence plate for a valet pickup request.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class RequestValetPickupPayload(
    private val centreId: String,
    private val licencePlate: String
)
