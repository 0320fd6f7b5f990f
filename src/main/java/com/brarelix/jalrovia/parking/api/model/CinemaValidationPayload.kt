/*
 * Pairs a centre id with a set of otp strings, so duplicates collapse.
 */
package com.brarelix.jalrovia.parking.api.model

data class CinemaValidationPayload(
    private val centreId: String,
    private val otp: Set<String>
)
