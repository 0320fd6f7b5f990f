/*
 * Holds a non-null success flag together with a non-null message string.
 */
package com.brarelix.jalrovia.parking.api.model

data class CinemaValidationResponse(
    val success: Boolean,
    val message: String
)
