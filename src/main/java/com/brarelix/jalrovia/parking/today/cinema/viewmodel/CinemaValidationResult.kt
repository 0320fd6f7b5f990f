/*
 * Cinema validation outcome: either a message with an applied flag, or a bare failure.
 */
package com.brarelix.jalrovia.parking.today.cinema.viewmodel

import java.io.Serializable

sealed class CinemaValidationResult : Serializable {
    data class Success(val message: String, val isValidationApplied: Boolean) : CinemaValidationResult()
    data object Fail : CinemaValidationResult()
}
