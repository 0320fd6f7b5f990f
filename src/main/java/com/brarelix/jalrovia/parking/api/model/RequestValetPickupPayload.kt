/*
 * Holds the centre and plate for a valet pickup request; both fields are private.
 */
package com.brarelix.jalrovia.parking.api.model

data class RequestValetPickupPayload(
    private val centreId: String,
    private val licencePlate: String
)
