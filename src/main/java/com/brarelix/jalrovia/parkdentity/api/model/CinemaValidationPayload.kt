/*
 * Pairs a centre id with a Set of otp strings, so no duplicates.
 */
package com.brarelix.jalrovia.parkdentity.api.model

data class CinemaValidationPayload(
    private val centreId: String,
    private val otp: Set<String>
)
